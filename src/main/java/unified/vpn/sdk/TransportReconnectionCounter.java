/*
 * Counts reconnection attempts per transport name and clears all counts whenever the VPN connects
 * or disconnects.
 */
package unified.vpn.sdk;

import java.util.HashMap;
import java.util.Map;

class TransportReconnectionCounter {

    private final Map<String, Integer> attemptCount = new HashMap<>();

    public int getAttemptsForTransport(String transport) {
        Integer count = attemptCount.get(transport);
        // A transport with no entry reports 0, so the first trackAttemptForTransport call stores
        // 1, the next stores 2, and so on.
        return count == null ? 0 : count;
    }

    public void onVpnConnected() {
        attemptCount.clear();
    }

    public void onVpnDisconnected() {
        attemptCount.clear();
    }

    public void trackAttemptForTransport(String transport) {
        int attemptsCount = getAttemptsForTransport(transport);
        attemptsCount++;
        attemptCount.put(transport, attemptsCount);
    }
}
