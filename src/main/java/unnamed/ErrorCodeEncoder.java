/*
 * Firebase ObjectEncoder for ErrorCodeEvent values, with a shared INSTANCE and a single field
 * descriptor.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class ErrorCodeEncoder implements ObjectEncoder {
    public static final ErrorCodeEncoder INSTANCE = new ErrorCodeEncoder();
    /**
     * The only field, errorCode, carries proto tag 1.
     */
    public static final FieldDescriptor ERROR_CODE_KEY = ProtoFields.withTag(1, FieldDescriptor.builder("errorCode"));

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // Arguments that are not ErrorCodeEvent values fail this cast with ClassCastException.
        ErrorCodeEvent value = (ErrorCodeEvent) obj;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
