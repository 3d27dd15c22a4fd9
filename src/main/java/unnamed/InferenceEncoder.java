package unnamed;

import java.io.IOException;

public final class InferenceEncoder implements ObjectEncoder {
  public static final InferenceEncoder INSTANCE = new InferenceEncoder();
  /**
   * Names and numbers 1 to 3 identify the event's fields. Changing either changes the encoding.
   */
  public static final FieldDescriptor logEventKeyField = fi.i(1, FieldDescriptor.a("logEventKey"));
  public static final FieldDescriptor eventCountField = fi.i(2, FieldDescriptor.a("eventCount"));
  public static final FieldDescriptor durationStatsField = fi.i(3, FieldDescriptor.a("inferenceDurationStats"));

  @Override
  public final void encode(Object object, Object encoder) throws IOException {
    // An argument of another type fails here with ClassCastException.
    us1 event = (us1) object;
    ObjectEncoderContext context = (ObjectEncoderContext) encoder;
    throw null;
  }
}
