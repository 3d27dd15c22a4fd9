/*
 * Base for immutable sets. Equality and hashing follow the Set contract and work with any Set
 * implementation. Iteration goes through the subclass's unmodifiable iterator. A list view is
 * built once and cached.
 */
package unnamed;

import java.util.Iterator;
import java.util.Set;

import javax.annotation.CheckForNull;

public abstract class ImmutableSetBase extends ImmutableCollectionBase implements Set {
    // lazily created by asImmutableList()
    @CheckForNull
    public transient ImmutableList asList;

    @Override
    public final boolean equals(@CheckForNull Object object) {
        if ((object) == this) {
            return true;
        } else if ((object instanceof Set)) {
            Set<?> that = (Set<?>)(object);
            // Sets hold no duplicates, so equal size plus this containing every element of that
            // means equal sets. A lookup that throws NullPointerException or ClassCastException
            // counts as unequal.
            try {
                return ((size()) == (that.size())) && (containsAll(that));
            } catch (NullPointerException | ClassCastException ignored) {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public abstract UnmodifiableIterator unmodifiableIterator();

    @Override
    public final int hashCode() {
        // Delegating to SetHashing keeps hashCode consistent with equals for any Set holding the
        // same elements.
        return SetHashing.hashCode(this);
    }

    public final ImmutableList asImmutableList() {
        ImmutableList result = asList;
        // The first call builds the list from toArray and stores it. Later calls return the stored
        // list. The field is transient, so it is rebuilt after deserialization.
        return (result) == null ? (asList = createAsList()) : result;
    }

    @Override
    public Iterator iterator() {
        return unmodifiableIterator();
    }

    public ImmutableList createAsList() {
        return ImmutableList.copyOf(toArray());
    }
}
