package unnamed;

/** ML Kit telemetry record that LogEventEncoder takes; its fields are never read here. */
public final class LogEvent {
}
