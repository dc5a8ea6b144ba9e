package app.template.render.core.widget;

import app.template.render.core.node.TemplateNode;

import org.json.JSONObject;

/**
 * Hears the actions that handlers make out of node events.
 */
public interface ActionListener {
    void onAction(TemplateNode node, String name, JSONObject data);
}
