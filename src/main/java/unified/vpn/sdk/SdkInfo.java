/*
 * Immutable holder pairing a device ID with a carrier ID, both set once in the constructor and
 * exposed through getters and toString.
 */
package unified.vpn.sdk;

public class SdkInfo {
    private final String deviceId;
    private final String carrierId;

    public SdkInfo(final String deviceId, final String carrierId) {
        this.deviceId = deviceId;
        this.carrierId = carrierId;
    }

    @Override
    public String toString() {
        return "SdkInfo{deviceId='" + this.deviceId + "'carrierId='" + this.carrierId + "'}";
    }

    public String getCarrierId() {
        return this.carrierId;
    }

    public String getDeviceId() {
        return this.deviceId;
    }
}
