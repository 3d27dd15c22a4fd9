package unnamed;

/** ML Kit telemetry record that ApiEventEncoder takes; its fields are never read here. */
public final class ApiEvent {
}
