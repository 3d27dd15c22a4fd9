/*
 * Declares how a RequestMessage maps onto encoded fields for the Firebase encoders library: five
 * field descriptors named errorCode, hasResult, isColdCall, imageInfo and detectorOptions, each
 * paired with a numeric tag from 1 to 5 by ProtoFields.withTag, plus one shared INSTANCE.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class DetectionResultEncoder implements ObjectEncoder {
  /**
   * One shared instance is enough because the encoder keeps no per-call state.
   */
  public static final DetectionResultEncoder INSTANCE = new DetectionResultEncoder();
  public static final FieldDescriptor ERROR_CODE =
      ProtoFields.withTag(1, FieldDescriptor.builder("errorCode"));
  public static final FieldDescriptor HAS_RESULT =
      ProtoFields.withTag(2, FieldDescriptor.builder("hasResult"));
  public static final FieldDescriptor IS_COLD_CALL =
      ProtoFields.withTag(3, FieldDescriptor.builder("isColdCall"));
  public static final FieldDescriptor IMAGE_INFO =
      ProtoFields.withTag(4, FieldDescriptor.builder("imageInfo"));
  public static final FieldDescriptor DETECTOR_OPTIONS =
      ProtoFields.withTag(5, FieldDescriptor.builder("detectorOptions"));

  @Override
  public final void encode(Object o, Object o1) throws IOException {
    // The casts run first, so arguments of another type fail with ClassCastException before the
    // throw is reached.
    RequestMessage value = (RequestMessage) o;
    ObjectEncoderContext ctx = (ObjectEncoderContext) o1;
    // Encoding is not supported; always throws a NullPointerException.
    throw null;
  }
}
