/*
 * Holds three integer states (idle 0, running 1, stopped 2) and a shared Symbol named RESUME_TOKEN
 * for coroutine code to compare against.
 */
package unnamed;

import kotlin.jvm.JvmField;
import kotlinx.coroutines.internal.Symbol;
import org.jetbrains.annotations.NotNull;

public final class ResumeKeys {
    public static final int STATE_IDLE = 0;
    public static final int STATE_RUNNING = 1;
    public static final int STATE_STOPPED = 2;

    @JvmField
    @NotNull
    public static final Symbol RESUME_TOKEN_KEY = new Symbol("RESUME_TOKEN");

    public static void reset() {
    }
}
