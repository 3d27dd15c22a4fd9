/*
 * Registers Firebase encoders for an EventLog and the types inside it on any EncoderConfig it is
 * given, so one CONFIG serves every encoder built from it. Each encoder writes its fields through
 * the static FieldDescriptors. A descriptor's name is the key a JSON encoder writes, and its
 * number is the protobuf tag.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.config.Configurator;
import com.google.firebase.encoders.config.EncoderConfig;

/** The encoders of an EventLog and its parts, for the JSON and the protobuf encoder alike. */
public final class LogEncoderConfig implements Configurator {
    public static final LogEncoderConfig CONFIG = new LogEncoderConfig();

    /**
     * Tags are numbered per message: 1 to 4 belong to EventLog, SOURCE_NAME's 1 to ClientInfo, and
     * IS_JSON's 1 and OPTIONAL_FLAG's 2 to Extension, so the repeated 1s do not clash. Changing a
     * number changes the encoded layout.
     */
    private static final FieldDescriptor CLIENT_INFO = ProtoFields.withTag(1, FieldDescriptor.builder("clientInfo"));
    private static final FieldDescriptor EVENT_CONTEXT = ProtoFields.withTag(2, FieldDescriptor.builder("eventContext"));
    private static final FieldDescriptor EVENT_DETAILS = ProtoFields.withTag(3, FieldDescriptor.builder("eventDetails"));
    private static final FieldDescriptor EXTENSION = ProtoFields.withTag(4, FieldDescriptor.builder("extension"));
    private static final FieldDescriptor SOURCE_NAME = ProtoFields.withTag(1, FieldDescriptor.builder("sourceName"));
    private static final FieldDescriptor IS_JSON = ProtoFields.withTag(1, FieldDescriptor.builder("isJson"));
    private static final FieldDescriptor OPTIONAL_FLAG = ProtoFields.withTag(2, FieldDescriptor.builder("optionalFlag"));

    private LogEncoderConfig() {}

    @Override
    public void configure(EncoderConfig<?> config) {
        // Encoders are chosen by the runtime class of each value, so the four parts added here are
        // written by the registrations below.
        config.registerEncoder(EventLog.class, (ObjectEncoder<EventLog>) (log, context) -> context
                .add(CLIENT_INFO, log.getClientInfo())
                .add(EVENT_CONTEXT, log.getEventContext())
                .add(EVENT_DETAILS, log.getEventDetails())
                .add(EXTENSION, log.getExtension()));
        config.registerEncoder(ClientInfo.class, (ObjectEncoder<ClientInfo>) (info, context) -> context.add(SOURCE_NAME, info.getSourceName()));
        config.registerEncoder(ExtensionBuilder.Extension.class, (ObjectEncoder<ExtensionBuilder.Extension>) (extension, context) -> context
                .add(IS_JSON, extension.isJson)
                .add(OPTIONAL_FLAG, extension.optionalFlag));
        // These two write no fields, so an event context or event details part comes out as an
        // empty object or message.
        config.registerEncoder(EventContext.class, (ObjectEncoder<EventContext>) (part, context) -> {});
        config.registerEncoder(EventDetails.class, (ObjectEncoder<EventDetails>) (part, context) -> {});
    }
}
