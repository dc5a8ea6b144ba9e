/*
 * Base class for handlers that react to events on a template node and report them to an
 * ActionListener. ActionHandlerFactory parses JSON into a TemplateDefinition and picks a
 * CustomActionHandler for the custom type or a registered WidgetFactory by widget name. It then
 * calls setComponent, setDefinition and init in that order, so init can copy the widget config's
 * properties, name and type into the protected fields. Subclasses implement handleEvent and read
 * those fields, and the listener is supplied separately through setListener.
 */
package jalverel.handler;

import app.template.render.core.widget.ActionListener;
import app.template.render.core.widget.TemplateDefinition;
import app.template.render.core.widget.TemplateDefinition.WidgetConfig;
import app.template.render.core.widget.WidgetFactory;
import app.template.render.core.widget.WidgetRegistry;
import app.template.render.core.node.TemplateNode;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

import org.json.JSONObject;

public abstract class ActionHandler {

    protected TemplateNode component;
    protected Context context;
    protected ActionListener listener;
    protected TemplateDefinition definition;
    protected Map<String, String> properties;
    protected WidgetConfig config;

    protected String widgetName;
    protected String widgetType;

    public ActionHandler(Context context) {
        this.context = context;
    }

    public void setComponent(TemplateNode component) {
        this.component = component;
    }

    public void setDefinition(TemplateDefinition definition) {
        this.definition = definition;
    }

    /**
     * Reads the config from the definition set earlier; with no definition or no config, the
     * fields keep their previous values.
     */
    public void init() {
        if (definition == null) {
            return;
        }
        WidgetConfig config = definition.getWidgetConfig();
        this.config = config;
        if (config == null) {
            return;
        }
        this.properties = config.getProperties();
        this.widgetName = config.getName();
        this.widgetType = config.getType();
    }

    public String getWidgetName() {
        return widgetName;
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    public abstract boolean handleEvent(Object... args);

    public static class ActionHandlerFactory {
        /**
         * Returns null for a null node or JSON, a definition that fails to parse, a missing widget
         * config or an unregistered widget name; the handler it returns has no listener yet.
         */
        public static ActionHandler create(Context context, TemplateNode component, JSONObject json, JSONObject data) {

            if (component == null || json == null) {
                return null;
            }
            TemplateDefinition definition = TemplateDefinition.parse(json, data);
            if (definition == null) {
                return null;
            }

            WidgetConfig config = definition.getWidgetConfig();
            if (config == null) {
                return null;
            }

            // The custom type takes precedence over the name, so no registry lookup happens for
            // it.
            if (TextUtils.equals(config.getType(), "custom")) {
                ActionHandler handler = new CustomActionHandler(context);
                handler.setComponent(component);
                handler.setDefinition(definition);
                handler.init();
                return handler;
            }

            WidgetFactory factory = WidgetRegistry.getFactory(config.getName());
            if (factory == null) {
                return null;
            }
            ActionHandler handler = factory.create(context);
            handler.setComponent(component);
            handler.setDefinition(definition);
            handler.init();
            return handler;
        }
    }
}
