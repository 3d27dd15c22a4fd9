/*
 * Contract for a request whose setters return the request, so calls chain.
 */
package unnamed;

/** One ML Kit log event ready to send: its parts, its log source and its bytes in either form. */
public interface EventLogRequest {
    /**
     * Takes the extension builder itself, unlike EventLog, which holds the built Extension.
     */
    EventLogRequest setExtension(ExtensionBuilder extension);

    EventLogRequest setEventContext(EventContext eventContext);

    EventLogRequest setEventDetails(EventDetails eventDetails);

    String getLogSourceName();

    /** Format 0 is JSON, any other protobuf. */
    byte[] toByteArray(int format, boolean complianceData);
}
