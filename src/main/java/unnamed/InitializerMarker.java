/*
 * Has no instances, so a parameter of this type can only receive null.
 */
package unnamed;

/** Marks the ServiceInitializer constructor that VisionClientHolder calls; it carries nothing. */
public final class InitializerMarker {
    private InitializerMarker() {}
}
