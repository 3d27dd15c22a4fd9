/*
 * Supplies a transport named FIREBASE_ML_SDK for byte-array payloads with proto encoding; the
 * identity transform sends each array unchanged.
 */
package unnamed;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.TransportFactory;
import com.google.firebase.inject.Provider;

public final class TransportProvider implements Provider {
    public final TransportFactory transport;

    public TransportProvider(TransportFactory transport) {
        this.transport = transport;
    }

    @Override
    public final Object get() {
        return this.transport.getTransport("FIREBASE_ML_SDK", byte[].class, Encoding.of("proto"), bytes -> bytes);
    }
}
