/*
 * Interface that adds no methods to BaseListener, usable as a distinct type.
 */
package unnamed;

public interface ProgressListener extends BaseListener {
}
