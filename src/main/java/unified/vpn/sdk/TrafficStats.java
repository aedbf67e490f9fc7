package unified.vpn.sdk;

/**
 * Bytes received and sent through the VPN.
 */
public class TrafficStats {

    private final long bytesRx;
    private final long bytesTx;

    public TrafficStats(long bytesRx, long bytesTx) {
        this.bytesRx = bytesRx;
        this.bytesTx = bytesTx;
    }
}
