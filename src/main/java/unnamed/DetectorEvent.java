package unnamed;

/** ML Kit telemetry record that DetectorEventEncoder takes; its fields are never read here. */
public final class DetectorEvent {
}
