/*
 * A type that can have no instances, since its one constructor is private.
 */
package unnamed;

/** Marker type of OperatorSwitch's holder constructor; only null is passed. */
public final class OperatorSwitchTag {
    private OperatorSwitchTag() {
    }
}
