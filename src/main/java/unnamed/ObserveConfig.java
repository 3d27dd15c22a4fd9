package unnamed;

/**
 * The kind of exposure-observation settings that ScrollObserveConfig is.
 */
public interface ObserveConfig {
}
