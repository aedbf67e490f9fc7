/*
 * Drives a WireGuard tunnel through the native GoBackend. start turns the tunnel on over a given
 * file descriptor and keeps the returned integer handle, and stop turns it off and clears that
 * handle. The handshake and traffic getters parse the backend's text config for that handle and
 * return zeros when no tunnel is running. Separately, the backend's log lines are scanned to track
 * the last keepalive time and a count of failed handshakes, held in volatile fields.
 */
package unified.vpn.sdk;

import android.content.Context;
import android.os.ParcelFileDescriptor;

import com.wireguard.android.backend.GoBackend;
import com.wireguard.android.backend.Tunnel;

import v8.h_2;

class BinaryApi {
    private static final Logger LOGGER = Logger.create("WireguardBinaryApi");

    /**
     * Wall-clock milliseconds of the last keepalive seen in the log, or of the last start if no
     * keepalive has been logged since.
     */
    private volatile long lastKeepAlive;
    /**
     * Handshake failures seen since the last logged handshake response or initiation, which resets
     * it to zero.
     */
    private volatile int handshakeErrors;

    private final GoBackend backend;
    private final SocketProtector socketProtector;
    private TunnelInfo currentTunnelHandle;

    public BinaryApi(Context context, SocketProtector socketProtector) {
        this.backend = new GoBackend(context);
        this.socketProtector = socketProtector;

        this.backend.addLogListener(this::handleLogLine);
    }

    /**
     * Matches by substring, so the exact backend wording matters; for example two "Handshake did
     * not complete after" lines followed by "Received handshake response" leave handshakeErrors at
     * 0.
     */
    private void handleLogLine(String tag, String message) {
        LOGGER.debug(message);
        if (message.contains("Receiving keepalive packet")) {
            lastKeepAlive = System.currentTimeMillis();
        } else if (message.contains("Handshake did not complete after")) {
            handshakeErrors++;
        } else if (
            message.contains("Received handshake response") ||
            message.contains("Received handshake initiation")
        ) {
            handshakeErrors = 0;
        }
    }

    /**
     * @return last handshake time in milliseconds
     */
    public long getLastHandshake() {
        // Stays 0 when no tunnel runs, the config is null or no timestamp line exists; the config
        // holds seconds, so a value of 42 is returned as 42000 ms.
        long time = 0L;

        if (currentTunnelHandle != null) {
            String config = GoBackend.wgGetConfig(currentTunnelHandle.currentTunnelHandle);
            if (config != null) {
                for (String line : config.split("\\n")) {
                    // If several lines match, the last one wins, and an unparsable last value
                    // leaves 0 rather than an earlier match.
                    if (line.startsWith("last_handshake_time_sec=")) {
                        time = 0L;
                        try {
                            time = Long.parseLong(line.substring("last_handshake_time_sec=".length()));
                        } catch (NumberFormatException ignored) {
                        }
                    }
                }
            }
        }

        return time * 1000;
    }

    public TrafficStats getTraffic() {
        long rx = 0L;
        long tx = 0L;
        if (currentTunnelHandle != null) {
            String config = GoBackend.wgGetConfig(currentTunnelHandle.currentTunnelHandle);
            if (config != null) {
                // Every rx_bytes and tx_bytes line is added in, so counts from several entries are
                // summed; an unparsable number is printed and skipped.
                for (String line : config.split("\\n")) {
                    if (line.startsWith("rx_bytes=")) {
                        try {
                            rx += Long.parseLong(line.substring("rx_bytes=".length()));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    } else if (line.startsWith("tx_bytes=")) {
                        try {
                            tx += Long.parseLong(line.substring("tx_bytes=".length()));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        // The constructor takes tx first, then rx.
        return new TrafficStats(tx, rx);
    }

    public String getVersion() {
        return backend.getVersion();
    }

    public void start(
            ParcelFileDescriptor pfd,
            h_2 config,
            String tunnelName,
            TunnelStateListener listener) {
        // wgTurnOn returns the native handle that the later wgGet calls and wgTurnOff use; the
        // listener and name are kept with it.
        currentTunnelHandle = new TunnelInfo(GoBackend.wgTurnOn(tunnelName, pfd.getFd(), config.toWgUserspaceString()), listener, tunnelName);
        // Both the IPv4 and IPv6 sockets of the new tunnel are handed to the socket protector.
        socketProtector.protect(GoBackend.wgGetSocketV4(currentTunnelHandle.currentTunnelHandle));
        socketProtector.protect(GoBackend.wgGetSocketV6(currentTunnelHandle.currentTunnelHandle));
        // Resets the keepalive clock so a new tunnel counts from now, not from an older value or
        // zero.
        lastKeepAlive = System.currentTimeMillis();
    }

    /**
     * Returns false and does nothing when no tunnel is running, so a second call just returns
     * false.
     */
    public boolean stop() {
        if (currentTunnelHandle != null) {
            GoBackend.wgTurnOff(currentTunnelHandle.currentTunnelHandle);
            LOGGER.debug("native wgTurnOff is called");
            // With the handle cleared, getLastHandshake and getTraffic return zeros until the next
            // start.
            currentTunnelHandle = null;
            return true;
        }
        return false;
    }

    public int getHandshakeErrors() {
        return handshakeErrors;
    }

    public long getLastKeepAlive() {
        return lastKeepAlive;
    }

    /**
     * Pairs the native handle with the tunnel name and a listener, and forwards each state change
     * to that listener after logging it.
     */
    public static class TunnelInfo implements Tunnel {

        private final String tunnelName;
        final int currentTunnelHandle;
        final TunnelStateListener stateListener;


        private TunnelInfo(int currentTunnelHandle, TunnelStateListener stateListener, String tunnelName) {
            this.currentTunnelHandle = currentTunnelHandle;
            this.stateListener = stateListener;
            this.tunnelName = tunnelName;
        }

        @Override
        public String getName() {
            return tunnelName;
        }

        @Override
        public void onStateChange(Tunnel.State newState) {
            LOGGER.debug("onStateChange %s", newState);
            stateListener.onStateChange(newState);
        }
    }

    public interface TunnelStateListener {
        void onStateChange(Tunnel.State newState);
    }

}
