/*
 * Validates an index against a size and puts the failing index and the bound in the exception
 * message.
 */
package unnamed;

/** Index checks with the failing value in the message. */
public final class IndexChecks {
    private IndexChecks() {}

    /** Returns index when 0 <= index < size, else throws IndexOutOfBoundsException. */
    public static int checkElementIndex(int index, int size, String description) {
        if (index < 0 || index >= size) {
            // Example: index 3, size 3 and description "item" give "item (3) must be in [0, 3)";
            // with a size of 0, every index fails.
            throw new IndexOutOfBoundsException(description + " (" + index + ") must be in [0, " + size + ")");
        }
        return index;
    }
}
