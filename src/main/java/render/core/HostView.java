package render.core;

/**
 * The caller's host view, kept by ConfigManager.
 */
public interface HostView {
}
