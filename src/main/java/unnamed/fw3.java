package unnamed;

/**
 * The engine that an EngineFactory creates (the name is the first commit's).
 */
public interface fw3 {
}
