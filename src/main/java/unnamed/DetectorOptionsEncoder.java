/*
 * Declares the encoded fields of a DetectorOptions value for the Firebase encoders library:
 * detectorMode, personDetectionMode, landmarkDetectionMode, preferredHardwareConfigs and
 * runConfig, tagged 1 to 5 through ProtoFields.withTag. encode casts its two arguments to
 * DetectorOptions and ObjectEncoderContext and writes no field to the context.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class DetectorOptionsEncoder implements ObjectEncoder {

    /**
     * Shared singleton; the descriptors are static, so every caller sees the same field layout.
     */
    public static final DetectorOptionsEncoder INSTANCE =
            new DetectorOptionsEncoder();

    public static final FieldDescriptor DETECTOR_MODE_KEY =
            ProtoFields.withTag(1, FieldDescriptor.builder("detectorMode"));

    public static final FieldDescriptor PERSON_MODE_KEY =
            ProtoFields.withTag(2, FieldDescriptor.builder("personDetectionMode"));

    public static final FieldDescriptor LANDMARK_MODE_KEY =
            ProtoFields.withTag(3, FieldDescriptor.builder("landmarkDetectionMode"));

    public static final FieldDescriptor PREFERRED_HARDWARE_KEY =
            ProtoFields.withTag(4, FieldDescriptor.builder("preferredHardwareConfigs"));

    public static final FieldDescriptor RUN_CONFIG_KEY =
            ProtoFields.withTag(5, FieldDescriptor.builder("runConfig"));

    @Override
    public final void encode(Object obj, Object context) throws IOException {
        // A value that is not a DetectorOptions fails here with ClassCastException.
        DetectorOptions options = (DetectorOptions) obj;
        ObjectEncoderContext ctx = (ObjectEncoderContext) context;

        throw null;
    }
}
