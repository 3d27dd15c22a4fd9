package unnamed;

/** ML Kit telemetry record that DetectorEventEncoder2 takes; its fields are never read here. */
public final class DetectorEvent {
}
