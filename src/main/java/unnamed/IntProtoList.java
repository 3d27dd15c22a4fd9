/*
 * A read-only List of Integer backed by an int array; the private constructor makes the shared
 * EMPTY its only instance.
 */
package unnamed;

import java.util.AbstractList;

/** A protobuf repeated int32 field; the messages here start with the shared empty one. */
public final class IntProtoList extends AbstractList<Integer> {
    /**
     * Shared by every message that starts empty; AbstractList's add and set throw
     * UnsupportedOperationException, so no user can change it.
     */
    static final IntProtoList EMPTY = new IntProtoList(new int[0]);

    private final int[] values;

    private IntProtoList(int[] values) {
        this.values = values;
    }

    @Override
    public Integer get(int index) {
        // Boxes the stored int; an index outside the array throws ArrayIndexOutOfBoundsException.
        return values[index];
    }

    @Override
    public int size() {
        return values.length;
    }
}
