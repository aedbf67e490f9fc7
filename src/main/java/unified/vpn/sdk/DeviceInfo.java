package unified.vpn.sdk;

import android.content.Context;

import androidx.annotation.Nullable;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The device fields of a backend request.
 */
class DeviceInfo {

    private final String deviceId;

    private DeviceInfo(String deviceId) {
        this.deviceId = deviceId;
    }

    public static DeviceInfo from(Context context, DeviceIDProvider provider) {
        return new DeviceInfo(provider.provide());
    }

    /**
     * device_id is the device's own id when clearDeviceId is set, else one derived from it and
     * the carrier, so that carriers do not share an id. app is left out when null.
     */
    public Map<String, String> asMap(@Nullable String app, String carrierId, boolean clearDeviceId) {
        Map<String, String> map = new HashMap<>();
        map.put("device_id", clearDeviceId ? deviceId
                : UUID.nameUUIDFromBytes((carrierId + deviceId).getBytes(StandardCharsets.UTF_8)).toString());
        map.put(PartnerApiContract.Fields.DEVICE_TYPE, "android");
        map.put(PartnerApiContract.Fields.CARRIER_ID, carrierId);
        if (app != null) {
            map.put(PartnerApiContract.Fields.APP_ID, app);
        }
        return map;
    }
}
