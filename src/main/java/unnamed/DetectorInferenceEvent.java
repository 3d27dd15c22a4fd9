package unnamed;

/** ML Kit telemetry record that DetectorInferenceEventEncoder takes; its fields are never read here. */
public final class DetectorInferenceEvent {
}
