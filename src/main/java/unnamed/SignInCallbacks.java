/*
 * A binder interface: onSignedIn may throw RemoteException because the call can cross into another
 * process.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.signin.internal.zak;

/** The Play services sign-in callbacks: the sign-in response arrives in onSignedIn. */
public interface SignInCallbacks extends IInterface {
    void onSignedIn(zak response) throws RemoteException;
}
