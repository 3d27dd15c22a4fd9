package unnamed;

import java.io.IOException;

public final class DetectorOptionsEncoder implements FieldEncoder {

    /**
     * One shared instance; it holds no per-call state.
     */
    public static final DetectorOptionsEncoder INSTANCE =
            new DetectorOptionsEncoder();

    /**
     * Tags 1 to 5 identify the DetectorOptions fields in encoded output. Renumbering or reusing a
     * tag breaks existing readers of that data.
     */
    public static final FieldSpec DETECTOR_MODE_KEY =
            FieldDescriptorFactory.withTag(1, FieldSpec.named("detectorMode"));

    public static final FieldSpec PERSON_MODE_KEY =
            FieldDescriptorFactory.withTag(2, FieldSpec.named("personDetectionMode"));

    public static final FieldSpec LANDMARK_MODE_KEY =
            FieldDescriptorFactory.withTag(3, FieldSpec.named("landmarkDetectionMode"));

    public static final FieldSpec PREFERRED_HARDWARE_KEY =
            FieldDescriptorFactory.withTag(4, FieldSpec.named("preferredHardwareConfigs"));

    public static final FieldSpec RUN_CONFIG_KEY =
            FieldDescriptorFactory.withTag(5, FieldSpec.named("runConfig"));

    @Override
    public final void encode(Object obj, Object context) throws IOException {
        DetectorOptions options = (DetectorOptions) obj;
        EncodingContext ctx = (EncodingContext) context;

        throw null;
    }
}
