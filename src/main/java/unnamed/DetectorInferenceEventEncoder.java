/*
 * Firebase ObjectEncoder for DetectorInferenceEvent, with one shared instance and three static
 * field descriptors.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class DetectorInferenceEventEncoder implements ObjectEncoder {
    /**
     * Each descriptor pairs a field name with its number: inferenceCommonLogEvent is 1, imageInfo
     * is 2 and detectorOptions is 3.
     */
    public static final FieldDescriptor imageInfoDescriptor;
    public static final FieldDescriptor detectorOptionsDescriptor;
    public static final FieldDescriptor inferenceCommonLogEventDescriptor;
    public static final DetectorInferenceEventEncoder INSTANCE;
    
    @Override
    public final void encode(final Object o, final Object o2) throws IOException {
        // Both arguments are cast first, so a value or context of the wrong type raises
        // ClassCastException before anything else happens.
        final DetectorInferenceEvent value = (DetectorInferenceEvent)o;
        final ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext)o2;
        throw null;
    }
    
    static {
        // The static block sets INSTANCE and the descriptors once, at class load, in field-number
        // order 1 to 3. The declaration order above differs, and it has no effect on the numbers.
        INSTANCE = new DetectorInferenceEventEncoder();
        inferenceCommonLogEventDescriptor = ProtoFields.withTag(1, FieldDescriptor.builder("inferenceCommonLogEvent"));
        imageInfoDescriptor = ProtoFields.withTag(2, FieldDescriptor.builder("imageInfo"));
        detectorOptionsDescriptor = ProtoFields.withTag(3, FieldDescriptor.builder("detectorOptions"));
    }
}
