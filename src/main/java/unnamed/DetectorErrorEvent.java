package unnamed;

/** ML Kit telemetry record that DetectorErrorEventEncoder takes; its fields are never read here. */
public final class DetectorErrorEvent {
}
