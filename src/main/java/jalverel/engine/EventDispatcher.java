package jalverel.engine;

/**
 * Receives the events of a template's nodes; handed to every node.
 */
public interface EventDispatcher {
}
