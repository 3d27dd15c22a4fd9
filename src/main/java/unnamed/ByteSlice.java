/*
 * The private constructor leaves EMPTY, a zero-length slice, as the only instance made here.
 */
package unnamed;

/** An immutable run of bytes: the value of a protobuf bytes field. */
public final class ByteSlice {
    public static final ByteSlice EMPTY = new ByteSlice(new byte[0]);

    private final byte[] bytes;

    private ByteSlice(byte[] bytes) {
        this.bytes = bytes;
    }
}
