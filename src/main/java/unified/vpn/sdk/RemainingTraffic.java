/*
 * Reads a traffic entity into three values. Used and limit are copied whatever the result says.
 */
package unified.vpn.sdk;

/**
 * The user's traffic plan: unlimited, or bytes used out of a limit.
 */
public class RemainingTraffic {

    private final boolean unlimited;
    private final long trafficUsed;
    private final long trafficLimit;

    RemainingTraffic(RemainingTrafficEntity entity) {
        // True only for exactly "UNLIMITED". "unlimited" or null gives false, and calling equals
        // on the literal keeps a null result from throwing.
        this.unlimited = "UNLIMITED".equals(entity.getResult());
        this.trafficUsed = entity.getTrafficUsed();
        this.trafficLimit = entity.getTrafficLimit();
    }

    public boolean isUnlimited() {
        return unlimited;
    }

    public long getTrafficUsed() {
        return trafficUsed;
    }

    public long getTrafficLimit() {
        return trafficLimit;
    }
}
