/*
 * Firebase ObjectEncoder for DetectorEvent values, shared through INSTANCE, with one
 * FieldDescriptor per field: durationMs, detectorOptions, eventType and errorCode.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class DetectorEventEncoder implements ObjectEncoder {
    /**
     * The instance holds no fields of its own, so registrations can reuse it instead of creating
     * new encoders.
     */
    public static final DetectorEventEncoder INSTANCE = new DetectorEventEncoder();
    /**
     * Each key pairs a field name with the number given to ProtoFields.withTag, 1 through 4.
     */
    public static final FieldDescriptor DURATION_MS_KEY = ProtoFields.withTag(1, FieldDescriptor.builder("durationMs"));
    public static final FieldDescriptor DETECTOR_OPTIONS_KEY = ProtoFields.withTag(2, FieldDescriptor.builder("detectorOptions"));
    public static final FieldDescriptor EVENT_TYPE_KEY = ProtoFields.withTag(3, FieldDescriptor.builder("eventType"));
    public static final FieldDescriptor ERROR_CODE_KEY = ProtoFields.withTag(4, FieldDescriptor.builder("errorCode"));

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // Both arguments arrive as Object, so a value of any other type fails here with
        // ClassCastException.
        DetectorEvent value = (DetectorEvent) obj;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
