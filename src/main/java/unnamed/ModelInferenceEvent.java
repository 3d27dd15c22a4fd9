package unnamed;

/** ML Kit telemetry record that ModelInferenceEventEncoder takes; its fields are never read here. */
public final class ModelInferenceEvent {
}
