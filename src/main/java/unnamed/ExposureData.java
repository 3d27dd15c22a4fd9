/*
 * Holds one exposure event: an event name, its JSON properties and a config object, compared by
 * value across all three. The extra constructor and copyDefault take a bitmask that says which
 * arguments to replace, so omitted parameters are filled in without separate overloads. copy
 * builds the new instance.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public final class ExposureData<Config extends ExposureConfig> {

    @Nullable
    public final String eventName;

    @Nullable
    public final JSONObject properties;

    /**
     * Unlike the other two fields, config can change after construction through setConfig. Because
     * it takes part in equals and hashCode, changing it changes both results.
     */
    @Nullable
    public Config config;

    public ExposureData() {
        this(null, null, null, 7, null);
    }

    public ExposureData(@Nullable String eventName, @Nullable JSONObject properties, @Nullable Config config) {
        this.eventName = eventName;
        this.properties = properties;
        this.config = config;
    }

    /**
     * Bit 1 nulls eventName, bit 2 nulls properties and bit 4 nulls config. The no-arg constructor
     * passes 7, so all three start null. A mask of 2 keeps str and config but drops jSONObject.
     */
    public ExposureData(String str, JSONObject jSONObject, ExposureConfig config, int i, DefaultConstructorMarker marker) {
        this((i & 1) != 0 ? null : str, (i & 2) != 0 ? null : jSONObject, (Config) ((i & 4) != 0 ? null : config));
    }

    /**
     * Here a set bit means the field is taken from exposureData instead. With mask 5 the result
     * keeps the original eventName and config and uses the given jSONObject.
     */
    public static ExposureData copyDefault(ExposureData exposureData, String str, JSONObject jSONObject, ExposureConfig config, int i, Object obj) {
        if ((i & 1) != 0) {
            str = exposureData.eventName;
        }
        if ((i & 2) != 0) {
            jSONObject = exposureData.properties;
        }
        if ((i & 4) != 0) {
            config = exposureData.config;
        }
        return exposureData.copy(str, jSONObject, config);
    }

    @Nullable
    public final String getEventName() {
        return this.eventName;
    }

    @Nullable
    public final JSONObject getProperties() {
        return this.properties;
    }

    @Nullable
    public final Config getConfig() {
        return this.config;
    }

    @NotNull
    public final ExposureData<Config> copy(@Nullable String eventName, @Nullable JSONObject properties, @Nullable Config config) {
        return new ExposureData<>(eventName, properties, config);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this != obj) {
            if (obj instanceof ExposureData) {
                ExposureData exposureData = (ExposureData) obj;
                // areEqual tolerates nulls on either side. org.json's JSONObject does not override
                // equals, so properties match only when both sides hold the same instance.
                if (!Intrinsics.areEqual(this.eventName, exposureData.eventName) || !Intrinsics.areEqual(this.properties, exposureData.properties) || !Intrinsics.areEqual(this.config, exposureData.config)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Nullable
    public final Config getConfigValue() {
        return this.config;
    }

    @Nullable
    public final String getEventNameValue() {
        return this.eventName;
    }

    @Nullable
    public final JSONObject getPropertiesValue() {
        return this.properties;
    }

    @Override
    public int hashCode() {
        String str = this.eventName;
        int i = 0;
        // Uses the 31-based combination (h(eventName)*31 + h(properties))*31 + h(config), where a
        // null field counts as 0. An all-null instance therefore hashes to 0.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        JSONObject jSONObject = this.properties;
        int hashCode2 = (hashCode + (jSONObject != null ? jSONObject.hashCode() : 0)) * 31;
        Config config = this.config;
        if (config != null) {
            i = config.hashCode();
        }
        return hashCode2 + i;
    }

    public final void setConfig(@Nullable Config config) {
        this.config = config;
    }

    @Override
    @NotNull
    public String toString() {
        return "ViewExposureData(eventName=" + this.eventName + ", properties=" + this.properties + ", config=" + this.config + ")";
    }
}
