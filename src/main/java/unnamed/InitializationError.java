/*
 * Unchecked Error that always carries a message and its cause; catch (Exception) blocks do not
 * catch it.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class InitializationError extends Error {
    public InitializationError(@NotNull String message, @NotNull Throwable cause) {
        super(message, cause);
    }
}
