package unnamed;

/**
 * The kind of settings an ExposureData event carries.
 */
public interface ExposureConfig {
}
