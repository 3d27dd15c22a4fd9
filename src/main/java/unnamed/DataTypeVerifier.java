/*
 * Singleton check that defers to DataTypeCodes.forNumber. With that mapping, every negative number
 * fails and zero or above passes.
 */
package unnamed;

/** Tells whether a number read for the data type field is one of its enum values. */
public final class DataTypeVerifier {
    public static final DataTypeVerifier INSTANCE = new DataTypeVerifier();

    private DataTypeVerifier() {}

    public boolean isInRange(int number) {
        return DataTypeCodes.forNumber(number) != 0;
    }
}
