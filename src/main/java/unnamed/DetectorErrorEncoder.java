/*
 * Firebase ObjectEncoder for DetectorError. It has one shared instance and two static field
 * descriptors, each built from a field name and passed with a number to ProtoFields.withTag.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class DetectorErrorEncoder implements ObjectEncoder {
  /**
   * The encoder holds no per-call state, so one shared instance serves every caller.
   */
  public static final DetectorErrorEncoder INSTANCE = new DetectorErrorEncoder();
  /**
   * Tags 1 and 2 pair with these names; this numbering is separate from the other encoders' tags.
   */
  public static final FieldDescriptor DETECTOR_OPTIONS =
      ProtoFields.withTag(1, FieldDescriptor.builder("detectorOptions"));
  /**
   * Both descriptors are static finals, so they are built once when the class loads.
   */
  public static final FieldDescriptor ERROR_CODE =
      ProtoFields.withTag(2, FieldDescriptor.builder("errorCode"));

  @Override
  public final void encode(Object o, Object o1) throws IOException {
    // The casts run before the throw, so a wrong argument type raises ClassCastException instead.
    DetectorError value = (DetectorError) o;
    ObjectEncoderContext ctx = (ObjectEncoderContext) o1;
    // Encoding is not supported; always throws a NullPointerException.
    throw null;
  }
}
