/*
 * Immutable value that holds one source name, set in the constructor and only read back.
 */
package unnamed;

/** Who logs an EventLog: its log source name. */
public final class ClientInfo {
    private final String sourceName;

    public ClientInfo(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getSourceName() {
        return sourceName;
    }
}
