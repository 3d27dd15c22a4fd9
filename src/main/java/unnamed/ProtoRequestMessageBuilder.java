/*
 * Each builder creates its own ProtoRequestMessage when constructed and keeps it in a final field,
 * so two builders never share a message.
 */
package unnamed;

/** Builder of a ProtoRequestMessage: it starts from a fresh message. */
public final class ProtoRequestMessageBuilder {
    private final ProtoRequestMessage message = new ProtoRequestMessage();

    /** The argument only marks this constructor; it is always null. */
    public ProtoRequestMessageBuilder(Void marker) {
    }
}
