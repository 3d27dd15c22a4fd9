/*
 * Subclasses implement onStatusUpdate, and dispatchTransaction decodes the calls. Code 1 reads one
 * ModuleInstallStatusUpdate with ParcelReader and passes the parcel to enforceNoDataAvail, and
 * only then calls onStatusUpdate. Any other code returns false, marking the transaction as not
 * handled here.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.moduleinstall.ModuleInstallStatusUpdate;

/** Binder stub of the module-install status listener: transaction 1 carries one status update. */
public abstract class StatusCallbackStub extends BaseBinderStub {
    protected StatusCallbackStub() {
        super("com.google.android.gms.common.moduleinstall.internal.IModuleInstallStatusListener");
    }

    public abstract void onStatusUpdate(ModuleInstallStatusUpdate update) throws RemoteException;

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        ModuleInstallStatusUpdate update = ParcelReader.readTyped(data, ModuleInstallStatusUpdate.CREATOR);
        ParcelReader.enforceNoDataAvail(data);
        onStatusUpdate(update);
        return true;
    }
}
