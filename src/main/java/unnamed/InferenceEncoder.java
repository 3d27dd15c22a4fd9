/*
 * Firebase ObjectEncoder for aggregated inference stats, declaring three protobuf-tagged fields:
 * the log event key as tag 1, the event count as tag 2 and the duration stats as tag 3.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class InferenceEncoder implements ObjectEncoder {
  public static final InferenceEncoder INSTANCE = new InferenceEncoder();
  /**
   * Each descriptor pairs a field name with its protobuf tag number, which identifies that field
   * in the encoded output.
   */
  public static final FieldDescriptor logEventKeyField = ProtoFields.withTag(1, FieldDescriptor.builder("logEventKey"));
  public static final FieldDescriptor eventCountField = ProtoFields.withTag(2, FieldDescriptor.builder("eventCount"));
  public static final FieldDescriptor durationStatsField = ProtoFields.withTag(3, FieldDescriptor.builder("inferenceDurationStats"));

  @Override
  public final void encode(Object object, Object encoder) throws IOException {
    // Both arguments arrive untyped and are cast here, so a value of another type fails with
    // ClassCastException.
    AggregatedInferenceStats event = (AggregatedInferenceStats) object;
    ObjectEncoderContext context = (ObjectEncoderContext) encoder;
    throw null;
  }
}
