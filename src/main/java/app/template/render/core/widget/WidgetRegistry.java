package app.template.render.core.widget;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Action handler factories by name; a later factory with the same name replaces the earlier one.
 */
public class WidgetRegistry {

    private static final Map<String, WidgetFactory> FACTORIES = new HashMap<>();

    public static synchronized void register(List<WidgetFactory> factories) {
        for (WidgetFactory factory : factories) {
            FACTORIES.put(factory.getName(), factory);
        }
    }

    public static synchronized WidgetFactory getFactory(String name) {
        return FACTORIES.get(name);
    }
}
