/*
 * Firebase ObjectEncoder for inference log events, declaring three protobuf-tagged fields: the
 * common log event as tag 1, the options as tag 2 and the image info as tag 3.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class InferenceOptionsEncoder implements ObjectEncoder {
  public static final InferenceOptionsEncoder INSTANCE = new InferenceOptionsEncoder();
  public static final FieldDescriptor commonLogEventField = ProtoFields.withTag(1, FieldDescriptor.builder("inferenceCommonLogEvent"));
  /**
   * The tag numbers are fixed per field name, so changing one alters how earlier encoded output is
   * read.
   */
  public static final FieldDescriptor optionsField = ProtoFields.withTag(2, FieldDescriptor.builder("options"));
  public static final FieldDescriptor imageInfoField = ProtoFields.withTag(3, FieldDescriptor.builder("imageInfo"));

  @Override
  public final void encode(Object object, Object encoder) throws IOException {
    // Both arguments arrive untyped and are cast here, so a value of another type fails with
    // ClassCastException.
    InferenceLogEvent event = (InferenceLogEvent) object;
    ObjectEncoderContext context = (ObjectEncoderContext) encoder;
    throw null;
  }
}
