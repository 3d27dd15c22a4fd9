/*
 * Holds one shared empty instance, created at class load and returned by every getDefaultInstance
 * call.
 */
package unnamed;

/** A sub-message of ProtoRequestMessage; its fields are not known here. */
public final class CropRegion {
    private static final CropRegion DEFAULT_INSTANCE = new CropRegion();

    public static CropRegion getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
