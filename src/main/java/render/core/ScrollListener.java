/*
 * Adapts RecyclerView scroll and touch callbacks into four abstract hooks for subclasses. The
 * start of a drag fires onScrollStart. Each scroll callback reports the vertical distance, then
 * the first visible position and the adapter's item count. Tap detection is delegated to
 * ScrollHelper, which must see the down event before the matching up event. Touches are never
 * consumed, so the list scrolls as usual.
 */
package render.core;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns a list's scroll and touch events into scroll start, scroll, item click and range calls.
 */
public abstract class ScrollListener extends RecyclerView.OnScrollListener
        implements RecyclerView.OnItemTouchListener {

    private final ScrollHelper helper;

    public ScrollListener(ScrollHelper helper) {
        this.helper = helper;
    }

    public abstract void onScrollStart();

    /**
     * The value passed here is the pixel dy of each scroll callback.
     */
    public abstract void onScrolled(RecyclerView recyclerView, int velocityY);

    public abstract void onItemClick(int position, View view);

    public abstract void onRangeChanged(int firstVisibleItem, int totalCount);

    @Override
    public void onScrollStateChanged(RecyclerView view, int newState) {
        // Only the change into dragging counts, so settling or flinging after release does not
        // fire onScrollStart again.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            onScrollStart();
        }
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        onScrolled(view, dy);
        // A missing adapter counts as zero items, and firstVisible gives NO_POSITION when no rows
        // are laid out.
        onRangeChanged(helper.firstVisible(view), view.getAdapter() == null ? 0 : view.getAdapter().getItemCount());
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent event) {
        View child = helper.tappedChild(view, event);
        if (child != null) {
            // getChildAdapterPosition can return NO_POSITION for a row the adapter no longer
            // tracks, so subclasses may receive it.
            onItemClick(view.getChildAdapterPosition(child), child);
        }
        // Returning false leaves the gesture to the RecyclerView, so this listener's onTouchEvent
        // receives no events.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent event) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
