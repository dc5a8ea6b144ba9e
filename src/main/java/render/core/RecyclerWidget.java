/*
 * Acts as a template container whose view is a RecyclerView. Each child added through addChild
 * becomes the row template for the view type equal to its key's hashCode. onBind creates the
 * adapter and passes it the callbacks, templates and items. It then installs the layout manager, a
 * spacing decoration and a listener that forwards scroll and click events to Listener. Attributes,
 * children, items and the item callback must be set before onBind; setBindCallback and addItems
 * need the adapter that onBind creates.
 */
package render.core;

import lib.ui.template.render.util.DimenUtils;
import app.template.render.core.node.ContainerNode;
import app.template.render.core.node.TemplateNode;
import jalverel.engine.TemplateDocument;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class RecyclerWidget extends ContainerNode<RecyclerView> {

    private Listener listener;
    private RecyclerAdapter adapter;
    private ItemCallback itemCallback;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Kept separately from the adapter's list, which gets its own copy of the items; click lookups
     * read this one.
     */
    private List<Item> items = new ArrayList<>();
    private RecyclerAdapter.Hook hook;
    /**
     * The same map object is passed to the adapter, so templates added later are still found when
     * rows are created.
     */
    private Map<Integer, TemplateDocument.DocumentNode> templates;

    public RecyclerWidget(Context context) {
        super(context);
        this.templates = new HashMap<>();
        this.layoutManager = new LinearLayoutManager(context);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void addItems(List<Item> items) {
        if (this.adapter == null) {
            return;
        }
        if (items == null || items.isEmpty()) {
            return;
        }
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        // start is the old size, taken before appending; with 3 items and 2 new, the notify call
        // gets 3 and 2.
        int start = this.items.size();
        this.items.addAll(items);
        this.adapter.addItems(items);

        this.adapter.notifyItemRangeInserted(start, items.size());
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onScrollStart();

        void onRangeChanged(int firstVisibleItem, int totalCount);

        void onItemClick(int position, View view, Item current);

        void onScrolled(RecyclerView recyclerView, int velocityY);
    }

    /**
     * The stored payload and the posted one are the same object, so the adapter's payload bind
     * matches: updateItem(4, "price") ends in bindCallback.onBind for row 4.
     */
    public void updateItem(int position, Object payload) {
        if (adapter != null) {
            adapter.setPayload(payload);
            adapter.notifyItemChanged(position, payload);
        }
    }

    /**
     * Only replaces this widget's list; after onBind, the adapter keeps the copy it already made.
     */
    public void setItems(List<Item> items) {
        this.items = items;
    }

    @Override
    public void setData(JSONObject data) {
        super.setData(data);
    }

    /**
     * Needs onBind to have run, because adapter is null before then.
     */
    public void setBindCallback(RecyclerAdapter.BindCallback bindCallback) {
        adapter.setBindCallback(bindCallback);
    }

    public void setItemCallback(ItemCallback callback) {
        this.itemCallback = callback;
    }

    @Override
    public View createView() {
        return new RecyclerView(context);
    }

    /**
     * Each call builds a new adapter, so data added to a previous adapter is not carried over.
     */
    @Override
    public void onBind() {
        super.onBind();
        this.adapter = new RecyclerAdapter(context);
        this.adapter.setViewCallback(viewCallback);
        this.adapter.setDispatcher(dispatcher);
        this.adapter.setResourceProvider(resourceProvider);
        this.adapter.setCallback(itemCallback);

        this.adapter.setHook(hook);
        this.adapter.setTemplates(templates);
        this.adapter.addItems(items);


        // A non-grid layoutType makes a new linear manager; grid or a missing type keeps the one
        // made in the constructor.
        view.setLayoutManager(layoutManager);
        view.setAdapter(adapter);

        // 条目间距
        view.addItemDecoration(new SpacingDecoration((int) DimenUtils.dp(context, 10)));
        ScrollListener scrollListener = new ScrollListener(new ScrollHelper()) {
            @Override
            public void onScrollStart() {
                if (listener != null) {
                    listener.onScrollStart();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int velocityY) {
                if (listener != null) {
                    listener.onScrolled(recyclerView, velocityY);
                }
            }

            @Override
            public void onItemClick(int position, View view) {
                // The position is checked against this widget's list, so a stale or negative
                // position from a touch is dropped.
                if (listener != null && position >= 0 && items != null && position < items.size()) {
                    Item current = items.get(position);
                    listener.onItemClick(position, view, current);
                }
            }

            @Override
            public void onRangeChanged(int firstVisibleItem, int totalCount) {
                if (listener != null) {
                    listener.onRangeChanged(firstVisibleItem, totalCount);
                }
            }
        };
        view.addOnScrollListener(scrollListener);
        // The same object receives both scroll and touch events.
        view.addOnItemTouchListener(scrollListener);
    }


    /**
     * Null nodes are ignored. A node with no key is kept as a child but adds no template, and a
     * repeated key replaces the earlier template.
     */
    @Override
    public void addChild(TemplateNode node) {
        if (node == null) {
            return;
        }
        children.add(node);
        if (node.getKey() != null) {
            // Items of type "row".hashCode() will be built from this spec.
            templates.put(node.getKey().hashCode(), node.getSpec());
        }
    }


    /**
     * TextUtils.equals is null-safe and case-sensitive, so a null value or "Grid" counts as
     * non-grid.
     */
    @Override
    public void setAttribute(String name, String value) {
        super.setAttribute(name, value);
        switch (name) {
            case "layoutType":

                boolean isGrid = TextUtils.equals("grid", value);
                if (!isGrid) {
                    layoutManager = new LinearLayoutManager(context);
                }
                break;
        }
    }

    @Override
    public void addChild(TemplateNode widget, ViewGroup.LayoutParams lp) {
        // The layout params are not used; the child is only recorded as a template.
        children.add(widget);
        templates.put(widget.getKey().hashCode(), widget.getSpec());
    }

    /**
     * Null tells renderNode that this container has no binder for its leaves.
     */
    @Override
    public ContainerNode.NodeBinder createBinder() {
        return null;
    }

    /**
     * Size comes from the RecyclerView itself, so params passed by the parent are dropped.
     */
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {

    }

    /**
     * Every row gets left, right and bottom spacing, and only the first adapter position gets top
     * spacing. With 30px, row 0 has 30 above it and later rows sit 30 below the previous row's
     * bottom, so gaps are not doubled.
     */
    private static class SpacingDecoration extends RecyclerView.ItemDecoration implements RecyclerAdapter.HolderCallback {

        private int spacing;

        public SpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                       RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // 统一设置左右下间距
            outRect.left = spacing;
            outRect.right = spacing;
            outRect.bottom = spacing;

            // 顶部首行特殊处理
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = spacing;
            }
        }

        @Override
        public void onAttached() {

        }

        @Override
        public void onDetached() {

        }

        @Override
        public View createView() {
            // Returns null, because a decoration has no view of its own.
            return null;
        }
    }
}
