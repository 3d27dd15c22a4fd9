/*
 * Holds one shared empty instance, created at class load and returned by every getDefaultInstance
 * call.
 */
package unnamed;

/** A sub-message of ProtoRequestMessage; its fields are not known here. */
public final class Geometry {
    private static final Geometry DEFAULT_INSTANCE = new Geometry();

    public static Geometry getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
