package unnamed;

/**
 * Common type of the progress listeners.
 */
public interface BaseListener {
}
