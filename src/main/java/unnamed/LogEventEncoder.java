/*
 * Singleton Firebase object encoder for LogEvent. Its three field descriptors bind the names
 * inferenceCommonLogEvent, options and imageInfo to protobuf tags 1, 2 and 3.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

/**
 * Encoder for {@link LogEvent}.
 */
public final class LogEventEncoder implements ObjectEncoder {
    public static final LogEventEncoder INSTANCE = new LogEventEncoder();
    /**
     * Tag numbers identify fields in protobuf output, so a reader keyed to 1, 2 and 3 would
     * misplace a field whose tag changes.
     */
    public static final FieldDescriptor inferenceCommonLogEventDescriptor =
            ProtoFields.withTag(1, FieldDescriptor.of("inferenceCommonLogEvent"));
    public static final FieldDescriptor optionsDescriptor =
            ProtoFields.withTag(2, FieldDescriptor.of("options"));
    public static final FieldDescriptor imageInfoDescriptor =
            ProtoFields.withTag(3, FieldDescriptor.of("imageInfo"));

    @Override
    public final void encode(Object object, Object context) throws IOException {
        // The arguments are cast first, so an object that is not a LogEvent raises
        // ClassCastException before anything else happens.
        LogEvent logEvent = (LogEvent) object;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        // Encoding is not supported; always throws.
        throw null;
    }
}
