package unnamed;

/**
 * Holds the backing array and a long tail index for subclasses.
 */
public abstract class ArrayQueue<E> extends ft5<E> {
    public long tail;
    public E[] elements;
}
