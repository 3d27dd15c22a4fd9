/*
 * Base of read-only collections, requiring each subclass to supply an UnmodifiableIterator as well
 * as AbstractCollection's iterator and size.
 */
package unnamed;

import java.util.AbstractCollection;

/** A collection that cannot be changed: AbstractCollection's change methods throw. */
public abstract class ImmutableCollectionBase extends AbstractCollection {
    public abstract UnmodifiableIterator unmodifiableIterator();
}
