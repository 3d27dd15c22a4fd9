/*
 * Minimal queue contract: add an element, inspect or remove the head, and query the size.
 */
package unnamed;

public interface ObjectQueue<M> {
    boolean isEmpty();

    boolean offer(M element);

    M peek();

    M poll();

    int size();
}
