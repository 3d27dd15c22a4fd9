/*
 * Wraps the remote IBinder. asBinder returns it unchanged, so the proxy and its binder stand for
 * the same remote object.
 */
package unnamed;

import android.os.IBinder;

/** The certificates API of another process, reached through its binder. */
public final class CertificatesApiProxy implements CertificatesApi {
    private final IBinder remote;

    public CertificatesApiProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
