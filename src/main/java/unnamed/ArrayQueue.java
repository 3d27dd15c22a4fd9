/*
 * Abstract queue base that keeps its items in an array, with a long tail index.
 */
package unnamed;

import java.util.AbstractQueue;

public abstract class ArrayQueue<E> extends AbstractQueue<E> {
    public long tail;
    public E[] elements;
}
