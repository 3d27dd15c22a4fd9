package unnamed;

/** ML Kit telemetry record that ErrorCodeEncoder takes; its fields are never read here. */
public final class ErrorCodeEvent {
}
