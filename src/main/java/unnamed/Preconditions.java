package unnamed;

@InternalApi
public final class Preconditions {

    @NotNull
    public static final Preconditions INSTANCE;
    @ExposedField
    public static final boolean assertionsEnabled;

    static {
        Preconditions preconditions = new Preconditions();
        INSTANCE = preconditions;
        assertionsEnabled = preconditions.getClass().desiredAssertionStatus();
    }

    // Intentionally empty.
    @InternalApi
    public static void assertionsEnabledAnnotations() {
    }
}
