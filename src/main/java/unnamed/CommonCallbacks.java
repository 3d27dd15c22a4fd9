/*
 * Binder interface with a single callback; a remote call may raise RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/** The Play services common callback: one int result. */
public interface CommonCallbacks extends IInterface {
    void onResult(int result) throws RemoteException;
}
