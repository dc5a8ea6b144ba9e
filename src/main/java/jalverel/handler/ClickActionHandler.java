/*
 * Turns a touch sequence on a template node into a click that is reported to the listener with the
 * widget name and definition data. Positions are compared in raw screen coordinates against a
 * fixed threshold of 15, and the down position and the moved flag carry state from one event to
 * the next.
 */
package jalverel.handler;

import app.template.render.core.node.TemplateNode;

import android.content.Context;
import android.view.MotionEvent;

public class ClickActionHandler extends ActionHandler {

    private float downX;
    private float downY;
    private boolean moved;

    public ClickActionHandler(Context context) {
        super(context);
    }

    public boolean onTouchEvent(TemplateNode component, MotionEvent event) {

        int action = event.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = event.getRawX();
                float moveY = event.getRawY();
                // A move of 15 or more on either axis marks the gesture as a drag; for example,
                // down at x 100 and a move to x 116 sets moved.
                if (Math.abs(moveX - downX) >= 15 || Math.abs(moveY - downY) >= 15) {
                    moved = true;
                }
                break;
            case MotionEvent.ACTION_UP:

                // A dragged gesture returns false and resets its state, so no click fires.
                if (moved) {
                    moved = false;
                    downX = 0;
                    downY = 0;
                    return false;
                }

                float upX = event.getRawX();
                float upY = event.getRawY();

                // Even without a move event, lifting 15 or more from the down point, such as from
                // y 100 to y 120, is not a click.
                if (Math.abs(upX - downX) >= 15 || Math.abs(upY - downY) >= 15) {
                    moved = false;
                    break;
                }

                if (listener != null) {
                    listener.onAction(component, this.widgetName, definition.getData());
                    downX = 0;
                    downY = 0;
                    return true;
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                moved = false;
                break;
        }

        return true;
    }


    @Override
    public boolean handleEvent(Object... args) {
        if (args == null || args.length <= 0) {
            return false;
        }
        MotionEvent event = (MotionEvent) args[0];
        return onTouchEvent(component, event);
    }
}
