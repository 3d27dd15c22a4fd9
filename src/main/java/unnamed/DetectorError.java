package unnamed;

/** ML Kit telemetry record that DetectorErrorEncoder takes; its fields are never read here. */
public final class DetectorError {
}
