package unnamed;

/** ML Kit telemetry record that DetectorOptionsEncoder takes; its fields are never read here. */
public final class DetectorOptions {
}
