package lib.ui.template.render.registry;

import app.template.render.core.widget.WidgetFactory;

import java.util.List;

/**
 * Gives action handler factories to register.
 */
public interface WidgetSource {
    List<WidgetFactory> getItems();
}
