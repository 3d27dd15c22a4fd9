/*
 * Firebase ObjectEncoder singleton for InferenceLogEvent, describing three protobuf-tagged fields:
 * inferenceCommonLogEvent with tag 1, options with tag 2 and imageInfo with tag 3. The instance
 * and descriptors are created once in the static initializer, so every caller shares the same tag
 * assignments.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class InferenceEventEncoder implements ObjectEncoder {
    
    public static final InferenceEventEncoder INSTANCE;

    public static final FieldDescriptor INFERENCE_COMMON_LOG_EVENT_DESCRIPTOR;
    public static final FieldDescriptor OPTIONS_DESCRIPTOR;
    public static final FieldDescriptor IMAGE_INFO_DESCRIPTOR;

    static {
        INSTANCE = new InferenceEventEncoder();
        INFERENCE_COMMON_LOG_EVENT_DESCRIPTOR = ProtoFields.withTag(1, FieldDescriptor.of("inferenceCommonLogEvent"));

        OPTIONS_DESCRIPTOR = ProtoFields.withTag(2, FieldDescriptor.of("options"));

        IMAGE_INFO_DESCRIPTOR = ProtoFields.withTag(3, FieldDescriptor.of("imageInfo"));
    }

    @Override
    public final void encode(Object object, Object contextObject) throws IOException {
       // encode expects an InferenceLogEvent and an ObjectEncoderContext; other argument types
       // fail with ClassCastException.
       InferenceLogEvent logEvent = (InferenceLogEvent)object;
       ObjectEncoderContext encoderContext = (ObjectEncoderContext)contextObject;
       throw null;
    }

}
