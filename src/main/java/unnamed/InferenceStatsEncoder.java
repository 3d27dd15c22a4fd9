/*
 * Sets up encoding of AggregatedInferenceStats with Firebase encoders: a shared instance plus
 * three field descriptors carrying proto tags 1, 2 and 3 for the log event key, the event count
 * and the inference duration stats.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class InferenceStatsEncoder implements ObjectEncoder {
    public static final InferenceStatsEncoder instance = new InferenceStatsEncoder();
    /**
     * Each descriptor pairs a field name with its proto tag; tags must stay unique and unchanged
     * for encoded data to match.
     */
    public static final FieldDescriptor logEventKeyField = ProtoFields.withTag(1, FieldDescriptor.of("logEventKey"));
    public static final FieldDescriptor eventCountField = ProtoFields.withTag(2, FieldDescriptor.of("eventCount"));
    public static final FieldDescriptor inferenceDurationStatsField = ProtoFields.withTag(3, FieldDescriptor.of("inferenceDurationStats"));

    @Override
    public final void encode(Object value, Object context) throws IOException {
        AggregatedInferenceStats stats = (AggregatedInferenceStats) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
