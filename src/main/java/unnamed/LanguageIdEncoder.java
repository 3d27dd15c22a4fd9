/*
 * Declares the encoded fields of a LanguageRequest for the Firebase encoders library: three
 * confidence threshold fields tagged 1 to 3 through ProtoFields.withTag, with one shared INSTANCE.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class LanguageIdEncoder implements ObjectEncoder {
  /**
   * Stateless encoder, so one instance serves all callers.
   */
  public static final LanguageIdEncoder INSTANCE = new LanguageIdEncoder();
  public static final FieldDescriptor IDENTIFY_LANGUAGE_CONFIDENCE_THRESHOLD =
      ProtoFields.withTag(1, FieldDescriptor.builder("identifyLanguageConfidenceThreshold"));
  public static final FieldDescriptor IDENTIFY_ALL_LANGUAGES_CONFIDENCE_THRESHOLD =
      ProtoFields.withTag(2, FieldDescriptor.builder("identifyAllLanguagesConfidenceThreshold"));
  public static final FieldDescriptor CONFIDENCE_THRESHOLD =
      ProtoFields.withTag(3, FieldDescriptor.builder("confidenceThreshold"));

  @Override
  public final void encode(Object o, Object o1) throws IOException {
    // A value of another type fails here with ClassCastException, before the throw below.
    LanguageRequest value = (LanguageRequest) o;
    ObjectEncoderContext ctx = (ObjectEncoderContext) o1;
    // Encoding is not supported; always throws a NullPointerException.
    throw null;
  }
}
