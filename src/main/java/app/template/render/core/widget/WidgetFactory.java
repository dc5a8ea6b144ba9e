package app.template.render.core.widget;

import jalverel.handler.ActionHandler;

import android.content.Context;

/**
 * Makes the action handler registered under a name.
 */
public interface WidgetFactory {
    String getName();

    ActionHandler create(Context context);
}
