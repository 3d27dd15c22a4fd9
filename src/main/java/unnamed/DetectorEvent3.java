package unnamed;

/** ML Kit telemetry record that DetectorEventEncoder3 takes; its fields are never read here. */
public final class DetectorEvent3 {
}
