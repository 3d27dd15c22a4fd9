/*
 * Holds fixed numeric constants: the full short range from -32768 to 32767, the values 2 and 16,
 * and a shared instance; initialize and shutdown have empty bodies.
 */
package unnamed;

import kotlin.SinceKotlin;
import org.jetbrains.annotations.Nullable;

public final class PrimitiveLimits {
    public static final int LOW = 2;
    public static final short MAX_SHORT = Short.MAX_VALUE;
    public static final short MIN_SHORT = Short.MIN_VALUE;
    public static final int HIGH = 16;

    @Nullable
    public static final PrimitiveLimits INSTANCE = new PrimitiveLimits();

    @SinceKotlin(
            version = "1.3"
    )
    public static void initialize() {
    }

    @SinceKotlin(
            version = "1.3"
    )
    public static void shutdown() {
    }
}
