/*
 * Describes the three fields of a TimedDetectorErrorEvent for Firebase encoders. Each descriptor
 * gets its JSON name from FieldDescriptor.of and its protobuf tag from ProtoFields.withTag. encode
 * first casts its two arguments to the event and the encoder context.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

/**
 * Encoder for {@link TimedDetectorErrorEvent}.
 */
public final class TimedDetectorErrorEventEncoder implements ObjectEncoder {
    /**
     * The encoder keeps no state, so this one shared instance serves every registration.
     */
    public static final TimedDetectorErrorEventEncoder INSTANCE = new TimedDetectorErrorEventEncoder();
    /**
     * Tags 1 to 3 are the encoded field numbers; changing one changes the output format.
     */
    public static final FieldDescriptor detectorOptionsDescriptor =
            ProtoFields.withTag(1, FieldDescriptor.of("detectorOptions"));
    public static final FieldDescriptor errorCodeDescriptor =
            ProtoFields.withTag(2, FieldDescriptor.of("errorCode"));
    public static final FieldDescriptor durationDescriptor =
            ProtoFields.withTag(3, FieldDescriptor.of("durationMs"));

    @Override
    public final void encode(Object object, Object context) throws IOException {
        // Casting fails first on an object of another type, before the throw.
        TimedDetectorErrorEvent detectorEvent = (TimedDetectorErrorEvent) object;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        // Encoding is not supported; always throws.
        throw null;
    }
}
