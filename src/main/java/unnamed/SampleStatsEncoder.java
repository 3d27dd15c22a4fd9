package unnamed;

import java.io.IOException;

public final class SampleStatsEncoder implements FieldEncoder {

    /**
     * One shared instance; it holds no per-call state.
     */
    public static final SampleStatsEncoder INSTANCE =
            new SampleStatsEncoder();

    /**
     * Tags 1, 2 and 3 identify numSamples, errorCode and metricResults in encoded data. They must
     * not be reused or reordered.
     */
    public static final FieldSpec NUM_SAMPLES =
            FieldDescriptorFactory.withTag(1, FieldSpec.named("numSamples"));

    public static final FieldSpec ERROR_CODE =
            FieldDescriptorFactory.withTag(2, FieldSpec.named("errorCode"));

    public static final FieldSpec METRIC_RESULTS =
            FieldDescriptorFactory.withTag(3, FieldSpec.named("metricResults"));

    @Override
    public final void encode(Object obj, Object context) throws IOException {
        SampleStats stats = (SampleStats) obj;
        EncodingContext ctx = (EncodingContext) context;

        throw null;
    }
}
