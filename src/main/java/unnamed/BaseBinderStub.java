/*
 * Subclasses pass their descriptor to the constructor and implement dispatchTransaction.
 * onTransact hands Binder's own codes to super, checks the caller's descriptor and forwards the
 * rest.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base of the binder stubs in this package: the stub registers itself under its interface
 * descriptor, checks that descriptor on each call and hands the call to dispatchTransaction.
 */
public abstract class BaseBinderStub extends Binder implements IInterface {
    protected BaseBinderStub(String descriptor) {
        // Registering makes queryLocalInterface return this stub to callers in the same process,
        // so they skip the parcel round trip.
        attachInterface(this, descriptor);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    /** Reads one call; returns false for a code that this interface does not know. */
    public abstract boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException;

    @Override
    protected final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // codes above the user range (ping, dump, interface queries) are Binder's own
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        // enforceInterface throws SecurityException when the parcel's descriptor differs, so a
        // mismatched call never reaches dispatchTransaction.
        data.enforceInterface(getInterfaceDescriptor());
        return dispatchTransaction(code, data, reply, flags);
    }
}
