package unnamed;

/** ML Kit telemetry record that InferenceEventEncoder2 takes; its fields are never read here. */
public final class InferenceEvent {
}
