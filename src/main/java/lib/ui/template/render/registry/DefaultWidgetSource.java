/*
 * Supplies one action handler factory, which maps the name "click" to a new ClickActionHandler
 * built for the given context.
 */
package lib.ui.template.render.registry;

import app.template.render.core.widget.WidgetFactory;
import jalverel.handler.ActionHandler;
import jalverel.handler.ClickActionHandler;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The project's own action handlers: "click" makes a ClickActionHandler.
 */
public class DefaultWidgetSource implements WidgetSource {

    @Override
    public List<WidgetFactory> getItems() {
        // A fresh list is built on every call, so a caller that adds to it does not affect later
        // results.
        List<WidgetFactory> items = new ArrayList<>();
        items.add(new WidgetFactory() {
            @Override
            public String getName() {
                return "click";
            }

            @Override
            public ActionHandler create(Context context) {
                // A new handler is made on each create call and none is cached.
                return new ClickActionHandler(context);
            }
        });
        return items;
    }
}
