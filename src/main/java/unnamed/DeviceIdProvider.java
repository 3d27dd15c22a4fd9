/*
 * Lazily made, persisted install id.
 */
package unnamed;

import java.util.UUID;

/**
 * This install's device id: a random UUID made on first use and kept in the app's settings.
 */
public final class DeviceIdProvider {
    private DeviceIdProvider() {}

    /**
     * Synchronized on the class, so concurrent first calls in one process store a single UUID. A
     * stored empty string counts as no id and is replaced.
     */
    public static synchronized String getId() {
        String id = SpUtil.getString("deviceId");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            SpUtil.putString("deviceId", id);
        }
        return id;
    }
}
