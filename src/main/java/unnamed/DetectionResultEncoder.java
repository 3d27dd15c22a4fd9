package unnamed;

import java.io.IOException;

public final class DetectionResultEncoder implements ObjectEncoder {
  public static final DetectionResultEncoder INSTANCE = new DetectionResultEncoder();
  /**
   * The first argument of taggedField is paired with each field name; keep the numbers 1 to 5
   * distinct and stable.
   */
  public static final FieldDescriptor ERROR_CODE =
      EncoderHelpers.taggedField(1, FieldDescriptor.a("errorCode"));
  public static final FieldDescriptor HAS_RESULT =
      EncoderHelpers.taggedField(2, FieldDescriptor.a("hasResult"));
  public static final FieldDescriptor IS_COLD_CALL =
      EncoderHelpers.taggedField(3, FieldDescriptor.a("isColdCall"));
  public static final FieldDescriptor IMAGE_INFO =
      EncoderHelpers.taggedField(4, FieldDescriptor.a("imageInfo"));
  public static final FieldDescriptor DETECTOR_OPTIONS =
      EncoderHelpers.taggedField(5, FieldDescriptor.a("detectorOptions"));

  @Override
  public final void encode(Object o, Object o1) throws IOException {
    // These casts run before the throw, so an argument of another type raises ClassCastException
    // instead.
    RequestMessage value = (RequestMessage) o;
    ObjectEncoderContext ctx = (ObjectEncoderContext) o1;
    // Encoding is not supported; always throws a NullPointerException.
    throw null;
  }
}
