/*
 * Stand-in for the ad SDK's recycler view (the SDK can't be had). It hands on to AndroidX
 * RecyclerView and carries only the obfuscated members this project calls.
 */
package com.bytedance.sdk.component.widget.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {

    public RecyclerView(Context context) {
        super(context);
    }

    public void setLayoutManager(kk layoutManager) {
        super.setLayoutManager(layoutManager == null ? null : layoutManager.manager);
    }

    public void dq(ia decoration) {
        addItemDecoration(decoration);
    }

    /** Adds a scroll listener; one that also listens to item touches gets those too. */
    public void dq(OnScrollListener listener) {
        addOnScrollListener(listener);
        if (listener instanceof OnItemTouchListener) {
            addOnItemTouchListener((OnItemTouchListener) listener);
        }
    }

    /** Adapter position of a child view. */
    public int iw(View child) {
        return getChildAdapterPosition(child);
    }

    /** The adapter: dq(ViewGroup, int) creates, dq(int) gives the view type, dq(VH, int) binds, dq() counts. */
    public abstract static class dq<VH extends k> extends Adapter<VH> {

        public abstract VH dq(ViewGroup parent, int viewType);

        public abstract int dq(int position);

        public abstract void dq(VH holder, int position);

        public abstract void dq(VH holder, int position, List<Object> payloads);

        public abstract int dq();

        /** count items were inserted at start. */
        public final void dq(int start, int count) {
            notifyItemRangeInserted(start, count);
        }

        public final void dq(int position, Object payload) {
            notifyItemChanged(position, payload);
        }

        @Override
        public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
            return dq(parent, viewType);
        }

        @Override
        public final int getItemViewType(int position) {
            return dq(position);
        }

        @Override
        public final void onBindViewHolder(VH holder, int position) {
            dq(holder, position);
        }

        @Override
        public final void onBindViewHolder(VH holder, int position, List<Object> payloads) {
            dq(holder, position, payloads);
        }

        @Override
        public final int getItemCount() {
            return dq();
        }
    }

    /** View holder. */
    public abstract static class k extends ViewHolder {
        public k(View itemView) {
            super(itemView);
        }
    }

    /** Layout manager: wraps an AndroidX one. */
    public static class kk {
        final LayoutManager manager;

        protected kk(LayoutManager manager) {
            this.manager = manager;
        }
    }

    /** Item decoration: dq sets the offsets of one item. */
    public static class ia extends ItemDecoration {
        public void dq(Rect outRect, View view, RecyclerView parent, r state) {
            outRect.set(0, 0, 0, 0);
        }

        @Override
        public final void getItemOffsets(Rect outRect, View view, androidx.recyclerview.widget.RecyclerView parent, State state) {
            dq(outRect, view, (RecyclerView) parent, new r());
        }
    }

    /** Layout state. */
    public static class r {
    }
}
