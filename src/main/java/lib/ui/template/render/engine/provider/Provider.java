package lib.ui.template.render.engine.provider;

/**
 * The caller's provider, kept by ConfigManager.
 */
public interface Provider {
}
