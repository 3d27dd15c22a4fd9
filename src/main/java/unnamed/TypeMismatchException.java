package unnamed;

public class TypeMismatchException extends ClassCastException {
    public TypeMismatchException() {
    }
    
    public TypeMismatchException(@Nullable2 String s) {
        super(s);
    }
}
