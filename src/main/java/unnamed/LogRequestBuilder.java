/*
 * Builds a log request around an EventLogBuilder. Setters pass context and details straight to
 * that builder or replace the pending extension. toByteArray stamps the extension onto the
 * builder, builds the event log and serializes it through LogEncoderConfig, either as UTF-8 JSON
 * or as protobuf. Logging setup is ensured on construction and again before encoding.
 */
package unnamed;

import android.text.TextUtils;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;
import com.google.firebase.encoders.proto.ProtobufEncoder;

import java.io.UnsupportedEncodingException;

public final class LogRequestBuilder implements EventLogRequest {
    public final EventLogBuilder logger;
    /**
     * Starts with a fresh builder, so toByteArray has one to fill even if setExtension is never
     * called.
     */
    public ExtensionBuilder extension = new ExtensionBuilder();

    public LogRequestBuilder(EventLogBuilder logger, int flags) {
        this.logger = logger;
        LoggingInit.ensureInitialized();
    }

    public static EventLogRequest of(EventLogBuilder logger) {
        return new LogRequestBuilder(logger, 0);
    }

    public static EventLogRequest create() {
        return new LogRequestBuilder(new EventLogBuilder(), 0);
    }

    @Override
    public final EventLogRequest setExtension(ExtensionBuilder extension) {
        this.extension = extension;
        return this;
    }

    @Override
    public final EventLogRequest setEventContext(EventContext eventContext) {
        this.logger.setEventContext(eventContext);
        return this;
    }

    @Override
    public final EventLogRequest setEventDetails(EventDetails eventDetails) {
        this.logger.setEventDetails(eventDetails);
        return this;
    }

    @Override
    public final String getLogSourceName() {
        ClientInfo clientInfo = this.logger.build().getClientInfo();
        // Builds the full log only to read its client info. Returns "NA" when that info is null or
        // its source name is empty.
        return clientInfo != null && !TextUtils.isEmpty(clientInfo.getSourceName()) ? Preconditions.checkNotNull(clientInfo.getSourceName()) : "NA";
    }

    @Override
    public final byte[] toByteArray(int format, boolean complianceData) {
        // Format 0 is encoded as JSON, any other format as protobuf.
        this.extension.setIsJson(1 == (format ^ 1));
        this.extension.setOptionalFlag(Boolean.valueOf(false));
        // The extension must be attached before logger.build() below, or the payload would lack
        // these flags.
        this.logger.setExtension(this.extension.build());

        try {
            LoggingInit.ensureInitialized();

            if (format == 0) {
                EventLog payload = this.logger.build();
                return (new JsonDataEncoderBuilder()).configureWith(LogEncoderConfig.CONFIG).ignoreNullValues(true).build().encode(payload).getBytes("utf-8");
            } else {
                EventLog payload = this.logger.build();
                ProtobufEncoder.Builder sender = new ProtobufEncoder.Builder();
                LogEncoderConfig.CONFIG.configure(sender);
                return sender.build().encode(payload);
            }
        } catch (UnsupportedEncodingException e) {
            // Only the JSON branch's getBytes can raise this. It is rethrown unchecked so callers
            // need no throws clause.
            throw new UnsupportedOperationException("Failed to covert logging to UTF-8 byte array", e);
        }
    }
}
