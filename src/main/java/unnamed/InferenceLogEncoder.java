/*
 * Describes how an InferenceLogEvent is written with the Firebase encoders library: five named
 * fields carry protobuf-style tags 1 to 5. encode casts its first argument to the event and its
 * second to the encoder context, so arguments of other types throw ClassCastException.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

/** Encoder for inference log events. */
public final class InferenceLogEncoder implements ObjectEncoder {
    /**
     * Single shared encoder; the class keeps no per-call state.
     */
    public static final InferenceLogEncoder INSTANCE = new InferenceLogEncoder();
    /**
     * Each descriptor pairs a field name with its tag; tags must stay unique and unchanged so that
     * already encoded data keeps its meaning.
     */
    public static final FieldDescriptor inferenceCommonLogEventDescriptor =
            ProtoFields.withTag(1, FieldDescriptor.builder("inferenceCommonLogEvent"));
    public static final FieldDescriptor optionsDescriptor =
            ProtoFields.withTag(2, FieldDescriptor.builder("options"));
    public static final FieldDescriptor imageInfoDescriptor =
            ProtoFields.withTag(3, FieldDescriptor.builder("imageInfo"));
    public static final FieldDescriptor labelCountDescriptor =
            ProtoFields.withTag(4, FieldDescriptor.builder("labelCount"));
    public static final FieldDescriptor highestConfidenceDescriptor =
            ProtoFields.withTag(5, FieldDescriptor.builder("highestConfidence"));

    @Override
    public final void encode(Object o, Object o1) throws IOException {
        InferenceLogEvent event = (InferenceLogEvent) o;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) o1;
        throw null;
    }
}
