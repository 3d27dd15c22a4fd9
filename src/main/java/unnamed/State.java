package unnamed;

/**
 * A state that a StateHolder holds.
 */
public interface State {
}
