/*
 * Builds read-only lists over a private copy of an array.
 */
package unnamed;

import java.util.AbstractList;

/** A list that cannot be changed: AbstractList's change methods throw. */
public abstract class ImmutableList extends AbstractList {
    public static ImmutableList copyOf(Object[] elements) {
        // Cloned so later writes to the caller's array do not show in the list; the elements
        // themselves are shared, not copied.
        Object[] copy = elements.clone();
        return new ImmutableList() {
            @Override
            public Object get(int index) {
                // An index outside 0 to size - 1 throws ArrayIndexOutOfBoundsException.
                return copy[index];
            }

            @Override
            public int size() {
                return copy.length;
            }
        };
    }
}
