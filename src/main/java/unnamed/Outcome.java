/*
 * Converts between plain values and the unboxed form kotlin.Result takes at runtime.
 */
package unnamed;

import kotlin.Result;

/**
 * The calls of kotlin.Result that ResumeTask makes, under names Java can write (Kotlin names them
 * constructor-impl and exceptionOrNull-impl): a result is its value itself, or the failure that
 * ResultKt.createFailure made.
 */
public final class Outcome {
    private Outcome() {
    }

    public static Object wrap(Object value) {
        // Returned unchanged, since a successful Result is stored as the bare value.
        return value;
    }

    public static Throwable failureOf(Object result) {
        // Example: failureOf("x") is null, while for the failure that ResultKt.createFailure(e)
        // made it returns e.
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }
}
