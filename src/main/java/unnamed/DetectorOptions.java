package unnamed;

/** ML Kit telemetry record that DetectorOptionsEncoder3 takes; its fields are never read here. */
public final class DetectorOptions {
}
