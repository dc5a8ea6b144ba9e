package render.core;

import android.view.MotionEvent;
import android.view.View;

import com.bytedance.sdk.component.widget.recycler.RecyclerView;

/**
 * Turns a list's scroll and touch events into scroll start, scroll, item click and range calls.
 */
public abstract class ScrollListener extends androidx.recyclerview.widget.RecyclerView.OnScrollListener
        implements androidx.recyclerview.widget.RecyclerView.OnItemTouchListener {

    private final ScrollHelper helper;

    public ScrollListener(ScrollHelper helper) {
        this.helper = helper;
    }

    public abstract void onScrollStart();

    public abstract void onScrolled(RecyclerView recyclerView, int velocityY);

    public abstract void onItemClick(int position, View view);

    public abstract void onRangeChanged(int firstVisibleItem, int totalCount);

    @Override
    public void onScrollStateChanged(androidx.recyclerview.widget.RecyclerView view, int newState) {
        if (newState == androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_DRAGGING) {
            onScrollStart();
        }
    }

    @Override
    public void onScrolled(androidx.recyclerview.widget.RecyclerView view, int dx, int dy) {
        onScrolled((RecyclerView) view, dy);
        onRangeChanged(helper.firstVisible(view), view.getAdapter() == null ? 0 : view.getAdapter().getItemCount());
    }

    @Override
    public boolean onInterceptTouchEvent(androidx.recyclerview.widget.RecyclerView view, MotionEvent event) {
        View child = helper.tappedChild(view, event);
        if (child != null) {
            onItemClick(((RecyclerView) view).iw(child), child);
        }
        return false;
    }

    @Override
    public void onTouchEvent(androidx.recyclerview.widget.RecyclerView view, MotionEvent event) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
