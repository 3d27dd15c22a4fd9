package unnamed;

/** ML Kit telemetry record that InferenceEventEncoder, InferenceOptionsEncoder and InferenceLogEncoder takes; its fields are never read here. */
public final class InferenceLogEvent {
}
