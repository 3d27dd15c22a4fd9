/*
 * A Firebase ObjectEncoder for ModelInferenceEvent, with one shared instance and five public
 * descriptors. Each descriptor names the key a JSON encoder writes. ProtoFields.withTag pairs each
 * one with a tag from 1 to 5, in the order inferenceCommonLogEvent, options, inputsFormats,
 * outputFormats, modelInitializationMs.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

/**
 * Encodes ModelInferenceEvent with tags 1 to 5. The tag numbers define the encoded layout, so they must
 * not be renumbered or reused for other fields.
 */
public final class ModelInferenceEventEncoder implements ObjectEncoder {
    public static final ModelInferenceEventEncoder instance = new ModelInferenceEventEncoder();
    public static final FieldDescriptor inferenceCommonLogEventField = ProtoFields.withTag(1, FieldDescriptor.of("inferenceCommonLogEvent"));
    public static final FieldDescriptor optionsField = ProtoFields.withTag(2, FieldDescriptor.of("options"));
    public static final FieldDescriptor inputsFormatsField = ProtoFields.withTag(3, FieldDescriptor.of("inputsFormats"));
    public static final FieldDescriptor outputFormatsField = ProtoFields.withTag(4, FieldDescriptor.of("outputFormats"));
    public static final FieldDescriptor modelInitializationMsField = ProtoFields.withTag(5, FieldDescriptor.of("modelInitializationMs"));

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // Both casts come first, so a value or context of another class fails with
        // ClassCastException.
        ModelInferenceEvent event = (ModelInferenceEvent) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
