/*
 * Capability whose implementations can be switched on or off through setEnabled, which returns a
 * boolean; the call is restricted to the library, its group and subclasses.
 */
package unnamed;

import androidx.annotation.RestrictTo;

public interface Toggleable extends Capability {
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    boolean setEnabled(boolean enabled);
}
