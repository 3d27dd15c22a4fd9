/*
 * Reports whether the device has an active, connected network.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state of the device.
 */
public final class NetworkUtils {
    private NetworkUtils() {}

    public static boolean isConnected() {
        // Reads the app context from AppGlobals.context, which must be set before the first call.
        ConnectivityManager manager = (ConnectivityManager) AppGlobals.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // False when the service is missing, no network is active, or the active network is not
        // connected.
        return info != null && info.isConnected();
    }
}
