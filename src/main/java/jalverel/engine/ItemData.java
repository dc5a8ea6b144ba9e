package jalverel.engine;

import app.template.render.core.node.TemplateNode;

import android.content.Context;

/**
 * A widget type: its name and how to make its node.
 */
public abstract class ItemData {

    private final String type;

    public ItemData(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public abstract TemplateNode createNode(Context context);
}
