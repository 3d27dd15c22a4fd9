package unnamed;

/**
 * The configuration that an EngineFactory creates its engine with.
 */
public interface EngineConfig {
}
