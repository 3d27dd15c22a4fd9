package unnamed;

import java.util.UUID;

/**
 * This install's device id: a random UUID made on first use and kept in Prefs.
 */
public final class DeviceIdProvider {
    private DeviceIdProvider() {}

    public static synchronized String getId() {
        String id = Prefs.get("deviceId");
        if (id == null || id.isEmpty()) {
            id = UUID.randomUUID().toString();
            Prefs.put("deviceId", id);
        }
        return id;
    }
}
