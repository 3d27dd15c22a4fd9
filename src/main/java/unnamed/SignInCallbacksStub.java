/*
 * Binder stub for the sign-in callbacks interface, registered under the ISignInCallbacks
 * descriptor. dispatchTransaction decodes each known transaction code by reading its typed
 * parcelables in a fixed order, then calling enforceNoDataAvail on the parcel. Only code 8 hands
 * its decoded object on, to onSignedIn, and codes 4 and 6 share the same single-Status layout.
 * Every recognised code writes a no-exception reply and returns true; unknown codes return false.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.signin.internal.zaa;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zak;

public abstract class SignInCallbacksStub extends BaseBinderStub implements SignInCallbacks {
    public SignInCallbacksStub() {
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch(code) {
            case 3:
                // Read order must match the order the sender wrote: ConnectionResult first, then
                // the zaa object.
                ConnectionResult connectionResult = (ConnectionResult)ParcelReader.readTyped(data, ConnectionResult.CREATOR);
                zaa authResult = (zaa)ParcelReader.readTyped(data, zaa.CREATOR);
                ParcelReader.enforceNoDataAvail(data);

                break;
            case 4:
            case 6:
                Status status = (Status)ParcelReader.readTyped(data, Status.CREATOR);
                ParcelReader.enforceNoDataAvail(data);

                break;
            case 7:
                Status accountStatus = (Status)ParcelReader.readTyped(data, Status.CREATOR);
                GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount)ParcelReader.readTyped(data, GoogleSignInAccount.CREATOR);
                ParcelReader.enforceNoDataAvail(data);

                break;
            case 8:
                zak signInResponse = (zak)ParcelReader.readTyped(data, zak.CREATOR);
                ParcelReader.enforceNoDataAvail(data);
                this.onSignedIn(signInResponse);

                break;
            case 9:
                zag accountResult = (zag)ParcelReader.readTyped(data, zag.CREATOR);
                ParcelReader.enforceNoDataAvail(data);

                break;
            default:
                return false;
        }

        // The reply is written only after all reads for the code succeeded, so a read failure
        // leaves no reply written.
        reply.writeNoException();
        return true;
    }
}
