/*
 * Attaches an AtProtobuf tag to Firebase encoder field descriptors. The second overload keeps only
 * the given field's name and drops its other properties. It then hands a fresh builder to the
 * first overload, which adds the tag and builds.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.proto.AtProtobuf;

/**
 * Gives an encoder field its protobuf tag: the tag is the field's number in the protobuf form, and
 * the name is the key in the JSON form.
 */
public final class ProtoFields {
    private ProtoFields() {}

    public static FieldDescriptor withTag(int tag, FieldDescriptor.Builder builder) {
        return builder.withProperty(AtProtobuf.builder().tag(tag).build()).build();
    }

    public static FieldDescriptor withTag(int tag, FieldDescriptor field) {
        return withTag(tag, FieldDescriptor.builder(field.getName()));
    }
}
