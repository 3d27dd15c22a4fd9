/*
 * Keeps one shared instance and records whether Java assertions are enabled for this class.
 */
package unnamed;

import kotlin.PublishedApi;
import kotlin.jvm.JvmField;
import org.jetbrains.annotations.NotNull;

@PublishedApi
public final class Preconditions {

    @NotNull
    public static final Preconditions INSTANCE;
    @JvmField
    public static final boolean assertionsEnabled;

    static {
        Preconditions preconditions = new Preconditions();
        INSTANCE = preconditions;
        // The assertion status is read once, when the class is initialized, and stored in a final
        // field.
        assertionsEnabled = preconditions.getClass().desiredAssertionStatus();
    }

    // Intentionally empty.
    @PublishedApi
    public static void assertionsEnabledAnnotations() {
    }
}
