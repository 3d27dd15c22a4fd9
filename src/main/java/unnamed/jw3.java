package unnamed;

/**
 * The configuration that an EngineFactory creates its engine with (the name is the first commit's).
 */
public interface jw3 {
}
