/*
 * Mutable builder with chained setters. Each setter returns this, and build copies the current
 * four references into a new EventLog.
 */
package unnamed;

/** Collects the parts of an EventLog. */
public final class EventLogBuilder {
    private ClientInfo clientInfo;
    private EventContext eventContext;
    private EventDetails eventDetails;
    private ExtensionBuilder.Extension extension;

    public EventLogBuilder setClientInfo(ClientInfo clientInfo) {
        this.clientInfo = clientInfo;
        return this;
    }

    public EventLogBuilder setEventContext(EventContext eventContext) {
        this.eventContext = eventContext;
        return this;
    }

    public EventLogBuilder setEventDetails(EventDetails eventDetails) {
        this.eventDetails = eventDetails;
        return this;
    }

    public EventLogBuilder setExtension(ExtensionBuilder.Extension extension) {
        this.extension = extension;
        return this;
    }

    public EventLog build() {
        // Each call makes a new EventLog from the parts as they are now. The builder can be
        // reused, and later setter calls replace only the builder's references, not those of logs
        // already built.
        return new EventLog(clientInfo, eventContext, eventDetails, extension);
    }
}
