/*
 * Binder interface that delivers a single Status result. Stub registers the IStatusCallback
 * descriptor, and asInterface returns a same-process implementation directly or wraps a remote
 * binder in StatusCallbackProxy. Incoming transaction code 1 is unpacked into a Status and handed
 * to onResult.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

public interface ResultCallback extends IInterface {
    void onResult(@NonNull Status status) throws RemoteException;


    /**
     * Binder通信的Stub基类。
     */
    public abstract class Stub extends BaseBinderStub implements ResultCallback {
        public Stub() {
            super("com.google.android.gms.common.api.internal.IStatusCallback");
        }

        @NonNull
        public static ResultCallback asInterface(@NonNull IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.api.internal.IStatusCallback");
                // queryLocalInterface returns the local object only when the binder lives in this
                // process, which avoids a proxy round trip.
                return (localInterface instanceof ResultCallback) ? (ResultCallback) localInterface : new StatusCallbackProxy(binder);
            }
        }

        @Override
        public final boolean dispatchTransaction(int code, @NonNull Parcel data, @NonNull Parcel reply, int flags) throws RemoteException {
            // Code 1 is the only transaction handled. Returning false reports any other code as
            // not handled here.
            if (code == 1) {
                Status status = (Status) ParcelReader.readTyped(data, Status.CREATOR);
                ParcelReader.enforceNoDataAvail(data);
                this.onResult(status);
                return true;
            } else {
                return false;
            }
        }
    }
}
