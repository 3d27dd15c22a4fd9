/*
 * Firebase ObjectEncoder singleton for ErrorLogEvent, describing two protobuf-tagged fields:
 * errorCode with tag 1 and durationMs with tag 2. The descriptors are built once in the static
 * initializer and shared by every use of INSTANCE.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class ErrorEventEncoder implements ObjectEncoder {
    public static final ErrorEventEncoder INSTANCE;

    public static final FieldDescriptor ERROR_CODE_DESCRIPTOR;
    public static final FieldDescriptor DURATION_DESCRIPTOR;

    static {
        INSTANCE = new ErrorEventEncoder();
        ERROR_CODE_DESCRIPTOR = ProtoFields.withTag(1, FieldDescriptor.of("errorCode"));

        DURATION_DESCRIPTOR = ProtoFields.withTag(2, FieldDescriptor.of("durationMs"));
    }

    @Override
    public final void encode(Object object, Object contextObject) throws IOException {
        // Arguments of any other type fail here with ClassCastException.
        ErrorLogEvent logEvent = (ErrorLogEvent)object;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext)contextObject;
        throw null;
    }
}
