/*
 * Client-side Binder proxy that sends getService requests to a remote service broker. Each call
 * writes the interface token, the callback binder and an optional request into a Parcel, makes a
 * transaction that waits for the reply, and rethrows any exception the remote side reported.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.GetServiceRequest;
import com.google.android.gms.common.internal.IGmsCallbacks;
import com.google.android.gms.common.internal.IGmsServiceBroker;

public final class GmsServiceBrokerProxy implements IGmsServiceBroker {

    public final IBinder remote;

    public GmsServiceBrokerProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final void getService(IGmsCallbacks callback, @Nullable GetServiceRequest request) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.gms.common.internal.IGmsServiceBroker");
            IBinder iBinder = null;
            if (callback != null) {
                iBinder = callback.asBinder();
            }
            // A null callback is written as a null binder.
            data.writeStrongBinder(iBinder);
            if (request != null) {
                // The 1 or 0 flag tells the reader whether request data follows, so the parcel
                // layout stays defined when the request is null.
                data.writeInt(1);
                request.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            // Flag 0 makes the call wait for the reply, which readException then checks.
            this.remote.transact(46, data, reply, 0);
            reply.readException();
        } finally {
            // Both parcels were obtained from a pool and are recycled even when the transaction
            // throws.
            reply.recycle();
            data.recycle();
        }
    }
}
