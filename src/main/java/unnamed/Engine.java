package unnamed;

/**
 * The engine that an EngineFactory creates.
 */
public interface Engine {
}
