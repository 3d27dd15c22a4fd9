/*
 * Immutable holder of the four parts an EventLogBuilder collected. The package-private constructor
 * leaves creation to that builder or other code in this package.
 */
package unnamed;

/** An ML Kit log event as LogEncoderConfig encodes it; a part that was not set is null. */
public final class EventLog {
    private final ClientInfo clientInfo;
    private final EventContext eventContext;
    private final EventDetails eventDetails;
    private final ExtensionBuilder.Extension extension;

    /**
     * Nothing is checked here: any part may be null and is stored and returned as given.
     */
    EventLog(ClientInfo clientInfo, EventContext eventContext, EventDetails eventDetails, ExtensionBuilder.Extension extension) {
        this.clientInfo = clientInfo;
        this.eventContext = eventContext;
        this.eventDetails = eventDetails;
        this.extension = extension;
    }

    public ClientInfo getClientInfo() {
        return clientInfo;
    }

    public EventContext getEventContext() {
        return eventContext;
    }

    public EventDetails getEventDetails() {
        return eventDetails;
    }

    /**
     * Returns the built Extension value, not the ExtensionBuilder that made it.
     */
    public ExtensionBuilder.Extension getExtension() {
        return extension;
    }
}
