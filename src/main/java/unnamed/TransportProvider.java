package unnamed;

public final class TransportProvider implements m23 {
    public final kd0 transport;

    public TransportProvider(kd0 transport) {
        this.transport = transport;
    }

    @Override
    public final Object get() {
        // Requests a transport named FIREBASE_ML_SDK that carries byte[] payloads with the "proto"
        // encoding.
        return this.transport.b("FIREBASE_ML_SDK", byte[].class, ed0.b("proto"), yu2.a);
    }
}
