/*
 * Parses an action definition from JSON into an optional widget config and the data handed on with
 * it. parse stores the given data as it is. It builds a WidgetConfig only when the JSON holds a
 * "widget" object, and that config reads its name, type and properties once, in its constructor.
 */
package app.template.render.core.widget;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * An action definition: {"widget": {"name", "type", "properties": {...}}} and the data the action
 * hands on.
 */
public class TemplateDefinition {

    private WidgetConfig widgetConfig;
    private JSONObject data;

    public static TemplateDefinition parse(JSONObject json, JSONObject data) {
        TemplateDefinition definition = new TemplateDefinition();
        definition.data = data;
        // optJSONObject gives null when "widget" is absent or is not an object; then widgetConfig
        // stays null, so callers of getWidgetConfig must check for null.
        JSONObject widget = json.optJSONObject("widget");
        if (widget != null) {
            definition.widgetConfig = new WidgetConfig(widget);
        }
        return definition;
    }

    public WidgetConfig getWidgetConfig() {
        return widgetConfig;
    }

    public JSONObject getData() {
        return data;
    }

    public static class WidgetConfig {
        private final String name;
        private final String type;
        private final Map<String, String> properties = new HashMap<>();

        WidgetConfig(JSONObject json) {
            // optString yields an empty string, not null, for a missing name or type.
            name = json.optString("name");
            type = json.optString("type");
            JSONObject props = json.optJSONObject("properties");
            if (props != null) {
                for (Iterator<String> keys = props.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    // Every property value is stored as a string, so {"size": 12} becomes "12".
                    properties.put(key, props.optString(key));
                }
            }
        }

        public Map<String, String> getProperties() {
            return properties;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }
    }
}
