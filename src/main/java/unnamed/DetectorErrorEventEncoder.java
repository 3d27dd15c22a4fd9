/*
 * Firebase ObjectEncoder for DetectorErrorEvent, exposed as one static instance. Its two static
 * field descriptors are made by FieldDescriptor.of and numbered through ProtoFields.withTag.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

/**
 * Encodes DetectorErrorEvent: tag 1 holds detectorOptions and tag 2 holds errorCode. The tag
 * numbers define the encoded layout and must stay stable.
 */
public final class DetectorErrorEventEncoder implements ObjectEncoder {
    public static final DetectorErrorEventEncoder instance = new DetectorErrorEventEncoder();
    public static final FieldDescriptor detectorOptionsField = ProtoFields.withTag(1, FieldDescriptor.of("detectorOptions"));
    public static final FieldDescriptor errorCodeField = ProtoFields.withTag(2, FieldDescriptor.of("errorCode"));

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // The casts come before anything else, so an argument of the wrong type fails with
        // ClassCastException at this point.
        DetectorErrorEvent event = (DetectorErrorEvent) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
