package unnamed;

/**
 * What a MetadataProvider is asked for metadata about.
 */
public interface MetadataRequest {
}
