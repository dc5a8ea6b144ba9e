package render.core;

import app.template.render.core.node.TemplateNode;

/**
 * Hears list rows being attached and detached.
 */
public interface ItemCallback {
    void onAttached(TemplateNode node);

    void onDetached(TemplateNode node);
}
