package jalverel.engine;

/**
 * The caller's callback, handed to every node.
 */
public interface ViewCallback {
}
