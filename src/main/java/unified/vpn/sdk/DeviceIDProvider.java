package unified.vpn.sdk;

import android.content.Context;

import java.util.UUID;

/**
 * The id this install goes by at the backend: made once, at random, then kept.
 */
class DeviceIDProvider {

    private final DeviceIdStorage storage;

    public DeviceIDProvider(Context context, DeviceIdStorage storage) {
        this.storage = storage;
    }

    public synchronized String provide() {
        String deviceId = storage.load();
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            storage.store(deviceId);
        }
        return deviceId;
    }
}
