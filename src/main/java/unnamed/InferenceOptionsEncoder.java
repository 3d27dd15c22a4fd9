package unnamed;

import java.io.IOException;

public final class InferenceOptionsEncoder implements ObjectEncoder {
  public static final InferenceOptionsEncoder INSTANCE = new InferenceOptionsEncoder();
  /**
   * Names and numbers 1 to 3 identify the event's fields. Changing either changes the encoding.
   */
  public static final FieldDescriptor commonLogEventField = fi.i(1, FieldDescriptor.a("inferenceCommonLogEvent"));
  public static final FieldDescriptor optionsField = fi.i(2, FieldDescriptor.a("options"));
  public static final FieldDescriptor imageInfoField = fi.i(3, FieldDescriptor.a("imageInfo"));

  @Override
  public final void encode(Object object, Object encoder) throws IOException {
    // An argument of another type fails here with ClassCastException.
    vz1 event = (vz1) object;
    ObjectEncoderContext context = (ObjectEncoderContext) encoder;
    throw null;
  }
}
