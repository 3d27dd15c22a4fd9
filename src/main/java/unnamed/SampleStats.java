package unnamed;

/** ML Kit telemetry record that SampleStatsEncoder takes; its fields are never read here. */
public final class SampleStats {
}
