/*
 * Holds the changing state of one VPN session: the VpnState, the connection timestamp, the current
 * connection attempt id and the latest traffic counters. Most state reads and writes synchronize
 * on the holder. The timestamp and traffic are volatile fields that are replaced whole.
 * startConnection begins a new attempt with a fresh id and zeroed traffic, and onVpnConnected and
 * resetTimer set and clear the timestamp.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

class StateHolder {

    /**
     * Volatile as well as locked, since isIdleOrPaused reads it without the lock.
     */
    private volatile VpnState state;

    /**
     * Zero means no connection time is recorded, either before onVpnConnected or after resetTimer.
     */
    private volatile long startVpnTimestamp = 0;

    /**
     * ConnectionAttemptId.NULL until startConnection or updateConnectionId replaces it.
     */
    private ConnectionAttemptId connectionAttemptId = ConnectionAttemptId.NULL;

    /**
     * Current traffic for this session.
     */
    private volatile TrafficStats trafficStats = new TrafficStats(0, 0);

    public StateHolder() {
        this(VpnState.IDLE);
    }

    public StateHolder(VpnState state) {
        this.state = state;
    }

    private void resetTraffic() {
        trafficStats = new TrafficStats(0, 0);
    }

    @NonNull
    public synchronized VpnState getState() {
        return state;
    }

    public boolean isIdleOrPaused() {
        return state == VpnState.PAUSED || state == VpnState.IDLE;
    }

    public synchronized boolean isPaused() {
        return state == VpnState.PAUSED;
    }

    public synchronized boolean isStarted() {
        return state == VpnState.CONNECTED;
    }

    public synchronized boolean isStarting() {
        // Any of the three connecting states counts as starting; CONNECTED does not.
        return state == VpnState.CONNECTING_VPN || state == VpnState.CONNECTING_PERMISSIONS || state == VpnState.CONNECTING_CREDENTIALS;
    }

    public void onVpnConnected() {
        startVpnTimestamp = System.currentTimeMillis();
    }

    public synchronized void setState(@NonNull VpnState state) {
        this.state = state;
    }

    public void startConnection() {
        connectionAttemptId = ConnectionAttemptId.generateId();
        resetTraffic();
    }

    /**
     * Replaces the whole stats object, so a reader never sees "out" from one update paired with
     * "in" from another.
     */
    public void updateTraffic(long out, long in) {
        trafficStats = new TrafficStats(out, in);
    }

    @NonNull
    public ConnectionAttemptId getConnectionAttemptId() {
        return connectionAttemptId;
    }

    public long getStartVpnTimestamp() {
        return startVpnTimestamp;
    }

    @NonNull
    public TrafficStats getTrafficStats() {
        return trafficStats;
    }

    public void resetTimer() {
        startVpnTimestamp = 0;
    }

    public void updateConnectionId(ConnectionAttemptId connectionId) {
        this.connectionAttemptId = connectionId;
    }
}
