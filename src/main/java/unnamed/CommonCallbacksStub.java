/*
 * Receives binder calls under the common callbacks interface descriptor and turns transaction code
 * 1 into an onResult call carrying one int read from the parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class CommonCallbacksStub extends BaseBinderStub implements CommonCallbacks {

    public CommonCallbacksStub() {
        super("com.google.android.gms.common.internal.service.ICommonCallbacks");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Other codes are reported as not handled by returning false, and the parcel is left
        // unread.
        if (code != 1) {
            return false;
        }
        int i = data.readInt();
        ParcelReader.enforceNoDataAvail(data);
        onResult(i);
        return true;
    }
}
