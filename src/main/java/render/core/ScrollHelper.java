package render.core;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Finds the row a tap lands on and the first row shown.
 */
public class ScrollHelper {

    private float downX;
    private float downY;

    /** The row under an up event that stayed within the touch slop of its down event, else null. */
    public View tappedChild(RecyclerView view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            return null;
        }
        int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        if (event.getActionMasked() != MotionEvent.ACTION_UP
                || Math.abs(event.getX() - downX) > slop || Math.abs(event.getY() - downY) > slop) {
            return null;
        }
        return view.findChildViewUnder(event.getX(), event.getY());
    }

    public int firstVisible(RecyclerView view) {
        return view.getChildCount() == 0 ? RecyclerView.NO_POSITION : view.getChildAdapterPosition(view.getChildAt(0));
    }
}
