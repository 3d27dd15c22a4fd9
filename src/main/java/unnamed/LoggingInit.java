/*
 * Makes logging setup depend on ML Kit having been initialized.
 */
package unnamed;

import com.google.mlkit.common.sdkinternal.MlKitContext;

/** ML Kit's logging runs only once ML Kit is initialized. */
public final class LoggingInit {
    private LoggingInit() {}

    /** Throws IllegalStateException while ML Kit is not initialized. */
    public static void ensureInitialized() {
        // The returned context is dropped; the call is made only for its check.
        MlKitContext.getInstance();
    }
}
