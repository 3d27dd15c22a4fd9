/*
 * Adds the elements' hash codes, letting int overflow wrap around and counting a null element as
 * 0. An empty set gives 0.
 */
package unnamed;

import java.util.Set;

/** The hash code that the Set contract asks for: the sum of the elements' hash codes. */
public final class SetHashing {
    private SetHashing() {}

    public static int hashCode(Set<?> set) {
        int hash = 0;
        for (Object element : set) {
            hash += element == null ? 0 : element.hashCode();
        }
        return hash;
    }
}
