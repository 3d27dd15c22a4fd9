/*
 * Firebase ObjectEncoder for SampleStats, shared through the INSTANCE singleton. Its three field
 * descriptors set the protobuf tags used for each field.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class SampleStatsEncoder implements ObjectEncoder {

    public static final SampleStatsEncoder INSTANCE =
            new SampleStatsEncoder();

    /**
     * Tags 1, 2 and 3 go to numSamples, errorCode and metricResults. Encoded data is matched by
     * tag number, not by name, so each tag must stay unique and unchanged.
     */
    public static final FieldDescriptor NUM_SAMPLES =
            ProtoFields.withTag(1, FieldDescriptor.builder("numSamples"));

    public static final FieldDescriptor ERROR_CODE =
            ProtoFields.withTag(2, FieldDescriptor.builder("errorCode"));

    public static final FieldDescriptor METRIC_RESULTS =
            ProtoFields.withTag(3, FieldDescriptor.builder("metricResults"));

    @Override
    public final void encode(Object obj, Object context) throws IOException {
        // Both arguments are cast without a check, so any other type fails with a
        // ClassCastException.
        SampleStats stats = (SampleStats) obj;
        ObjectEncoderContext ctx = (ObjectEncoderContext) context;

        throw null;
    }
}
