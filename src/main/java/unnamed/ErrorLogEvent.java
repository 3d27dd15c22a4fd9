package unnamed;

/** ML Kit telemetry record that ErrorEventEncoder takes; its fields are never read here. */
public final class ErrorLogEvent {
}
