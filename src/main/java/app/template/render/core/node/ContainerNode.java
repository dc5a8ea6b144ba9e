package app.template.render.core.node;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * A node holding child nodes in order; their views go into its view group.
 */
public class ContainerNode<T extends View> extends TemplateNode<T> {

    protected List<TemplateNode> children = new ArrayList<>();

    public ContainerNode(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        return new FrameLayout(context);
    }

    public List<TemplateNode> getChildren() {
        return children;
    }

    public void addChild(TemplateNode node) {
        children.add(node);
        addChildView(node, -1);
    }

    /** Inserts at index; an index outside the list appends through addChild(node). */
    public void addChild(TemplateNode node, int index) {
        if (index < 0 || index > children.size()) {
            addChild(node);
            return;
        }
        children.add(index, node);
        addChildView(node, index);
    }

    public void addChild(TemplateNode node, ViewGroup.LayoutParams lp) {
        node.setLayoutParams(lp);
        addChild(node);
    }

    private void addChildView(TemplateNode node, int index) {
        ViewGroup.LayoutParams lp = node.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(node.getWidth(), node.getHeight());
        }
        ((ViewGroup) view).addView(node.getView(), index, lp);
        node.setAttached(true);
    }

    /** A new binder that collects the binding data of one child. */
    public NodeBinder createBinder() {
        return new NodeBinder();
    }

    /** Collects the attributes a child hands its parent while they are applied. */
    public static class NodeBinder {
        private final JSONObject bindingData = new JSONObject();

        public void bind(Context context, String name, String value) {
            try {
                bindingData.put(name, value);
            } catch (Exception e) {
                // a null name is not kept
            }
        }

        public JSONObject getBindingData() {
            return bindingData;
        }
    }
}
