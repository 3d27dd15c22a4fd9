/*
 * Firebase ObjectEncoder for ApiEvent, shared through the INSTANCE singleton. Its one field
 * descriptor, api, carries protobuf tag 1.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class ApiEventEncoder implements ObjectEncoder {

    public static final ApiEventEncoder INSTANCE = new ApiEventEncoder();

    public static final FieldDescriptor API_DESCRIPTOR =
            ProtoFields.withTag(1, FieldDescriptor.builder("api"));

    @Override
    public final void encode(Object obj, Object context) throws IOException {
        // Both arguments are cast without a check, so passing any other type fails with a
        // ClassCastException.
        ApiEvent event = (ApiEvent) obj;
        ObjectEncoderContext ctx = (ObjectEncoderContext) context;

        throw null;
    }
}
