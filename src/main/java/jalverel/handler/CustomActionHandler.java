package jalverel.handler;

import android.content.Context;

/**
 * Handles the "custom" action type: every event goes on to the listener with the definition's
 * name and data.
 */
public class CustomActionHandler extends ActionHandler {

    public CustomActionHandler(Context context) {
        super(context);
    }

    @Override
    public boolean handleEvent(Object... args) {
        if (listener == null) {
            return false;
        }
        listener.onAction(component, widgetName, definition.getData());
        return true;
    }
}
