/*
 * Bundles what one library's ML Kit usage logger is made from: the app context, ML Kit's
 * shared-preferences manager, a ServiceBackend and the library's name. Each is set once in the
 * constructor and is final.
 */
package unnamed;

import android.content.Context;

import com.google.mlkit.common.sdkinternal.SharedPrefManager;

/**
 * The ML Kit usage logger of one library (ServiceInitializer makes one per ResultModel). It only
 * holds what it was made with: no usage data is sent from this app.
 */
public final class LoggingClient {
    private final Context context;
    private final SharedPrefManager prefs;
    private final ServiceBackend backend;
    private final String libraryName;

    public LoggingClient(Context context, SharedPrefManager prefs, ServiceBackend backend, String libraryName) {
        this.context = context;
        this.prefs = prefs;
        this.backend = backend;
        this.libraryName = libraryName;
    }
}
