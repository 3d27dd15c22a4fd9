package unnamed;

import android.os.IInterface;

/** The Play services certificates API, as CertificatesApiStub hands it out. */
public interface CertificatesApi extends IInterface {
}
