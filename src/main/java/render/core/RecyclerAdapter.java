/*
 * Adapts a list of Items to RecyclerView rows built from template nodes. onCreateViewHolder takes
 * the template stored under the item's type, builds a node tree with a new TemplateEngine, and
 * wraps it in an ItemHolder. A full bind runs bindNode to push the item's JSON through the tree,
 * then renderNode to resolve each leaf's attribute strings against that JSON and call onBind. A
 * payload bind only calls the BindCallback, and only for payloads whose text matches the stored
 * payload. addItems and setTemplates must be called before the RecyclerView asks for counts or
 * views.
 */
package render.core;

import app.template.render.core.node.ContainerNode;
import app.template.render.core.node.TemplateNode;
import app.template.render.core.util.StringResolver;
import jalverel.engine.EventDispatcher;
import jalverel.engine.ResourceProvider;
import jalverel.engine.TemplateDocument;
import jalverel.engine.TemplateEngine;
import jalverel.engine.ViewCallback;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Invoked only from the payload path of onBindViewHolder.
     */
    private BindCallback bindCallback;
    private ResourceProvider resourceProvider;
    private EventDispatcher dispatcher;
    private Hook hook;
    private List<Item> items;
    /**
     * Compared by toString with each incoming payload; set through RecyclerWidget.updateItem just
     * before the change is posted.
     */
    private Object payload;
    private ItemCallback callback;
    /**
     * Cleared on first use, so callback.onAttached fires from binding at most once per adapter.
     */
    private boolean firstBind = true;
    private Context context;
    /**
     * Keyed by view type, which is the Item type.
     */
    private Map<Integer, TemplateDocument.DocumentNode> templates;
    private ViewCallback viewCallback;

    public RecyclerAdapter(Context context) {
        this.context = context;
    }

    public void setCallback(ItemCallback callback) {
        this.callback = callback;
    }

    /**
     * Depth-first: a container applies the data before its children, and every node gets the same
     * whole JSON object; a null child list stops at the container itself.
     */
    public void bindNode(JSONObject data, TemplateNode node) {
        if (node == null) {
            return;
        }
        if (node instanceof ContainerNode) {
            node.applyData(data);
            List<TemplateNode> children = ((ContainerNode) node).getChildren();
            if (children == null) return;
            if (children.size() > 0) {
                for (TemplateNode child : children) {
                    bindNode(data, child);
                }
            }
        } else {
            node.applyData(data);
        }
    }

    /**
     * A container gets its callbacks, layout and onBind before its children are rendered. A leaf
     * has every stored attribute resolved against the item data and then set.
     */
    public void renderNode(Context context, JSONObject data, TemplateNode node) {
        if (node == null) {
            return;
        }
        JSONObject attributes;
        ContainerNode parent;
        if (node instanceof ContainerNode) {
            node.setViewCallback(viewCallback);
            node.setDispatcher(dispatcher);
            node.setLayoutEnabled(true);
            node.onBind();
            List<TemplateNode> children = ((ContainerNode) node).getChildren();
            if (children == null) {
                return;
            }
            if (children.size() > 0) {
                for (TemplateNode child : children) {
                    renderNode(context, data, child);
                }
            }
        } else {
            // Holds the raw attribute strings; after resolving them, setAttribute receives the
            // item-specific values.
            attributes = node.getData();
            Iterator<String> iterator = attributes.keys();
            parent = node.getContainer();
            ContainerNode.NodeBinder binder = null;
            if (parent != null) {
                // RecyclerWidget's createBinder returns null, so leaves placed directly under it
                // skip the binder step.
                binder = parent.createBinder();
            }
            while (iterator.hasNext()) {
                String key = iterator.next();
                String value = attributes.optString(key);
                value = StringResolver.resolve(value, data);
                node.setAttribute(key, value);
                // Set inside the loop, so a leaf with no attributes gets onBind without ever
                // receiving the view callback or dispatcher.
                node.setViewCallback(viewCallback);
                node.setDispatcher(dispatcher);
                if (binder != null) {
                    // 解析后的属性同时交给父节点的绑定器
                    binder.bind(context, key, value);
                }
            }
            node.setLayoutEnabled(true);
            node.onBind();
        }
    }


    public interface BindCallback {
        void onBind(RecyclerView.ViewHolder holder, int position);
    }

    public void setBindCallback(BindCallback bindCallback) {
        this.bindCallback = bindCallback;
    }

    public interface Hook {
    }

    public void setHook(Hook hook) {
        this.hook = hook;
    }

    public void setResourceProvider(ResourceProvider provider) {
        this.resourceProvider = provider;
    }

    public void setPayload(Object payload) {
        this.payload = payload;
    }

    /**
     * Appends after any earlier items, creating the list on first use; a null argument makes
     * addAll throw.
     */
    public void addItems(List<Item> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.addAll(items);
    }

    public void setDispatcher(EventDispatcher dispatcher) {

        this.dispatcher = dispatcher;
    }

    public void setViewCallback(ViewCallback viewCallback) {

        this.viewCallback = viewCallback;
    }

    public void setTemplates(Map<Integer, TemplateDocument.DocumentNode> templates) {

        this.templates = templates;
    }

    /**
     * A new engine is created for each holder and kept on it, so the node tree and its engine live
     * as long as the row view.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 获取对应 viewType 的模板
        TemplateDocument.DocumentNode template = templates.get(viewType);
        TemplateEngine engine = new TemplateEngine(context);
        TemplateNode<View> node = engine.buildView(template);
        engine.refreshViewData(node);


        // If no node is built, an EmptyHolder with a bare View is returned, and onBindViewHolder
        // then skips it.
        if (node != null) {
            node.setLayoutParams(new ViewGroup.LayoutParams(node.getWidth(), node.getHeight()));
            View view = node.getView();
            ItemHolder itemHolder = new ItemHolder(view);
            itemHolder.setNode(node);
            itemHolder.setEngine(engine);
            return itemHolder;

        }
        // 模板节点创建失败时返回一个空的 ViewHolder
        return new EmptyHolder(new View(context));
    }

    /**
     * The type must be a template key, or onCreateViewHolder finds no template.
     */
    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    /**
     * No payloads means a full rebind. Otherwise each matching payload calls the callback once:
     * payloads "a","a" with a stored "a" give two calls. Non-matching payloads cause no rebind at
     * all.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (payloads == null || payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }
        for (Object obj : payloads) {
            if (obj != null && payload != null
                    && TextUtils.equals(obj.toString(), payload.toString())) {
                if (bindCallback != null) {
                    bindCallback.onBind(holder, position);
                }
            }
        }
    }

    /**
     * Full bind; only ItemHolders are filled, so EmptyHolders stay blank.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        Item item = items.get(position);
        if (item == null) {
            return;
        }
        if (holder instanceof ItemHolder) {
            JSONObject data = item.getData();
            ItemHolder itemHolder = (ItemHolder) holder;
            // Layout params are reapplied from the node's size on every bind, because a recycled
            // holder may have been resized.
            itemHolder.node.setLayoutParams(new ViewGroup.LayoutParams(itemHolder.node.getWidth(), itemHolder.node.getHeight()));
            bindNode(data, itemHolder.getNode());
            this.renderNode(context, data, itemHolder.getNode());
            // 第一个条目首次绑定时通知回调
            if (position == 0) {
                if (this.callback != null && this.firstBind) {
                    firstBind = false;
                    this.callback.onAttached(itemHolder.node);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Requires addItems to have run first, since items stays null until then.
        return items.size();
    }

    /**
     * Holds a row's node tree and its engine; attach and detach events go to the adapter's
     * ItemCallback along with this node.
     */
    public class ItemHolder extends RecyclerView.ViewHolder implements HolderCallback {

        TemplateNode node;
        TemplateEngine engine;

        ItemHolder(View itemView) {
            super(itemView);
        }

        public TemplateNode getNode() {
            return node;
        }

        public void setNode(TemplateNode node) {
            this.node = node;
        }

        public void setEngine(TemplateEngine engine) {
            this.engine = engine;
        }

        @Override
        public void onAttached() {
            if (RecyclerAdapter.this.callback != null) {
                RecyclerAdapter.this.callback.onAttached(node);
            }
        }

        @Override
        public void onDetached() {
            if (RecyclerAdapter.this.callback != null) {
                RecyclerAdapter.this.callback.onDetached(node);
            }
        }

        /**
         * Returns the view already built for the node rather than creating a new one.
         */
        @Override
        public View createView() {
            return node.getView();
        }
    }

    /**
     * Placeholder row used when a template yields no node.
     */
    public class EmptyHolder extends RecyclerView.ViewHolder {
        public EmptyHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Attach, detach and view access for a row; SpacingDecoration implements it with empty bodies.
     */
    public interface HolderCallback {
        void onAttached();

        void onDetached();

        View createView();
    }
}
