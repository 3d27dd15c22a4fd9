package unnamed;

/**
 * A capability that an object offers; Toggleable is one that can be switched on and off.
 */
public interface Capability {
}
