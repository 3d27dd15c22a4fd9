package unnamed;

/** ML Kit telemetry record that InferenceStatsEncoder and InferenceEncoder takes; its fields are never read here. */
public final class AggregatedInferenceStats {
}
