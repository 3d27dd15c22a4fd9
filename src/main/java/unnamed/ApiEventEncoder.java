package unnamed;

import java.io.IOException;

public final class ApiEventEncoder implements FieldEncoder {

    /**
     * One shared instance; it holds no per-call state.
     */
    public static final ApiEventEncoder INSTANCE = new ApiEventEncoder();

    /**
     * The "api" field is written under tag 1. The tag identifies the field in encoded data and
     * must stay stable.
     */
    public static final FieldSpec API_DESCRIPTOR =
            FieldDescriptorFactory.withTag(1, FieldSpec.named("api"));

    @Override
    public final void encode(Object obj, Object context) throws IOException {
        ApiEvent event = (ApiEvent) obj;
        EncodingContext ctx = (EncodingContext) context;

        throw null;
    }
}
