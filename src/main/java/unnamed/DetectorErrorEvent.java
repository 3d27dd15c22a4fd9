package unnamed;

/** ML Kit telemetry record that DetectorOptionsEncoder2 takes; its fields are never read here. */
public final class DetectorErrorEvent {
}
