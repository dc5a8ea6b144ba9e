package jalverel.engine;

/**
 * The caller's resources, handed to every node.
 */
public interface ResourceProvider {
}
