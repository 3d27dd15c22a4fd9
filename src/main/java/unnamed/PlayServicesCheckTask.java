/*
 * Runs the security provider install off the main thread, turns the outcome into an Integer
 * status, and reports it to the listener on the main thread: zero means installed, any other value
 * is a Play services error code.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;

public final class PlayServicesCheckTask extends AsyncTask {
    public final Context context;
    public final ProviderInstaller.ProviderInstallListener callback;

    public PlayServicesCheckTask(Context context, ProviderInstaller.ProviderInstallListener callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        Void[] voidArr = (Void[]) objArr;
        try {
            ProviderInstaller.installIfNeeded(this.context);
            // 0 is the success code that onPostExecute checks for.
            return 0;
        } catch (GooglePlayServicesRepairableException e) {
            // A repairable failure yields its connection status code.
            return Integer.valueOf(e.getConnectionStatusCode());
        } catch (GooglePlayServicesNotAvailableException e2) {
            // An unavailable-services failure yields its errorCode field.
            return Integer.valueOf(e2.errorCode);
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        // doInBackground returns an Integer on every path, so this cast holds.
        Integer num = (Integer) obj;
        if (num.intValue() == 0) {
            this.callback.onProviderInstalled();
            return;
        }
        // A non-zero code gets the error resolution intent tracked as "pi", passed to the callback
        // along with the code.
        Intent intent = GoogleApiAvailabilityLight.getInstance().getErrorResolutionIntent(this.context, num, "pi");
        this.callback.onProviderInstallFailed(num, intent);
    }
}
