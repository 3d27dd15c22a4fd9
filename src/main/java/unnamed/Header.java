/*
 * Holds one default instance, created when the class loads; getDefaultInstance returns that same
 * object on every call.
 */
package unnamed;

/** A sub-message of ProtoRequestMessage; its fields are not known here. */
public final class Header {
    private static final Header DEFAULT_INSTANCE = new Header();

    public static Header getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
