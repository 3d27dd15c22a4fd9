/*
 * Holds the context and ResultModel options it is given, unchanged, in final fields set once at
 * construction.
 */
package unnamed;

import android.content.Context;

/** Where a LoggingClient would send its events: made from the app context and the client's options. */
public final class ServiceBackend {
    private final Context context;
    private final ResultModel options;

    public ServiceBackend(Context context, ResultModel options) {
        this.context = context;
        this.options = options;
    }
}
