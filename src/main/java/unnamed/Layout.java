/*
 * Holds one default instance, created when the class loads; getDefaultInstance returns that same
 * object on every call.
 */
package unnamed;

/** A sub-message of ProtoRequestMessage; its fields are not known here. */
public final class Layout {
    private static final Layout DEFAULT_INSTANCE = new Layout();

    public static Layout getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
