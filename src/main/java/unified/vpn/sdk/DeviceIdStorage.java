/*
 * Stores one device id string under a fixed key in the given KeyValueStorage; load returns null
 * until store has written one, which is how DeviceIDProvider knows to make a new id.
 */
package unified.vpn.sdk;

/**
 * Keeps the device id once one is made.
 */
class DeviceIdStorage {

    private static final String KEY = "sdk:device_id";

    private final KeyValueStorage storage;

    public DeviceIdStorage(KeyValueStorage storage) {
        this.storage = storage;
    }

    public String load() {
        return storage.getString(KEY, null);
    }

    public void store(String deviceId) {
        storage.edit().putString(KEY, deviceId).apply();
    }
}
