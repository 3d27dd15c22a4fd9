/*
 * The parcel carries the IStatusCallback interface token first, then the presence flag and the
 * Status. It goes out with a null reply and FLAG_ONEWAY, so onResult returns without waiting for
 * the other process. The parcel is recycled in finally, even when writing or transact throws.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

/** A ResultCallback of another process: onResult goes out as the one-way transaction 1. */
public final class StatusCallbackProxy implements ResultCallback {
    private final IBinder remote;

    public StatusCallbackProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void onResult(@NonNull Status status) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.gms.common.api.internal.IStatusCallback");
            // the layout that ParcelReader.readTyped reads: a presence flag, then the Status
            data.writeInt(1);
            status.writeToParcel(data, 0);
            remote.transact(1, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}
