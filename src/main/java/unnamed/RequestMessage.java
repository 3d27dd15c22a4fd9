package unnamed;

/** ML Kit telemetry record that DetectionResultEncoder takes; its fields are never read here. */
public final class RequestMessage {
}
