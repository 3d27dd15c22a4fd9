package unnamed;

/** ML Kit telemetry record that TimedDetectorErrorEventEncoder takes; its fields are never read here. */
public final class TimedDetectorErrorEvent {
}
