/*
 * Holds one shared default instance, the only one created here, which getDefaultInstance returns.
 */
package unnamed;

/** A sub-message of ProtoRequestMessage; its fields are not known here. */
public final class ByteBlob {
    private static final ByteBlob DEFAULT_INSTANCE = new ByteBlob();

    public static ByteBlob getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
