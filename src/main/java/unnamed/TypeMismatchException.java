/*
 * A ClassCastException subtype that can be created with or without a message, which may be null.
 */
package unnamed;

import org.jetbrains.annotations.Nullable;

public class TypeMismatchException extends ClassCastException {
    public TypeMismatchException() {
    }
    
    public TypeMismatchException(@Nullable String s) {
        super(s);
    }
}
