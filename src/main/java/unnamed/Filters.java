/*
 * Holds one shared empty instance, created at class load and returned by every getDefaultInstance
 * call.
 */
package unnamed;

/** A sub-message of ProtoRequestMessage; its fields are not known here. */
public final class Filters {
    private static final Filters DEFAULT_INSTANCE = new Filters();

    public static Filters getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
