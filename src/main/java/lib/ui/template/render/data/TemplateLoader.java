package lib.ui.template.render.data;

/**
 * The caller's template loader, kept by ConfigManager.
 */
public interface TemplateLoader {
}
