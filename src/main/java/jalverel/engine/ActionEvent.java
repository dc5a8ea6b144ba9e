package jalverel.engine;

import app.template.render.core.node.TemplateNode;

/**
 * An event sent to the render listener; type 0 follows a completed render.
 */
public class ActionEvent {

    private int type;
    private TemplateNode node;

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setNode(TemplateNode node) {
        this.node = node;
    }

    public TemplateNode getNode() {
        return node;
    }
}
