/*
 * Receives traffic counters with bytes sent first and bytes received second.
 */
package unified.vpn.sdk;

public interface TrafficListener {

    void onTrafficUpdate(long bytesTx, long bytesRx);
}
