/*
 * Base for the in-process side of a binder certificates API; asInterface turns an IBinder into a
 * CertificatesApi, returning the local object when it lives in this process and otherwise a
 * CertificatesApiProxy around the binder.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public abstract class CertificatesApiStub extends BaseBinderStub implements CertificatesApi {

    protected CertificatesApiStub() {
        super(null);
    }


    public static CertificatesApi asInterface(IBinder binder) {
        if(binder == null) {
            return null;
        }

        // A non-null local interface means the binder lives in this process, so no proxy is
        // needed; a null binder was already answered with null above.
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IGoogleCertificatesApi");
        return localInterface instanceof CertificatesApi ? ((CertificatesApi)localInterface) : new CertificatesApiProxy(binder);
    }
}
