/*
 * Runs one WireGuard tunnel from connect to disconnect. start schedules a repeating reportStatus
 * task on the shared executor, then starts the binary with the tunnel descriptor and config. It
 * also reports zero traffic and CONNECTED. stop asks the binary to stop, and only if that succeeds
 * does it cancel the ping job, send the disconnect through the data source and cancel the
 * repeating task. After that it may report IDLE and then drops its state listener. The daemon
 * handle is never cleared, so a session that has been started ignores any later start call.
 */
package unified.vpn.sdk;

import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import bolts.CancellationTokenSource;
import wgconfig.WgConfig;

class WireguardSession implements BinaryApi.TunnelStateListener {

    /**
     * Its session id goes to the binary at start and into toString, and the whole response is
     * handed back in the disconnect call.
     */
    final WireguardConnectConfig connectResponse;
    private final Job pingJob;
    private final WireguardDataSource api;
    private final VpnServiceCredentials credentials;
    private final BinaryApi binaryApi;
    private final WgConfig wireguardConfig;
    private final WireguardSettings settings;
    private final ScheduledExecutorService executorService;
    private final ParcelFileDescriptor tunnelFileDescriptor;
    private final TrafficListener trafficListener;
    /**
     * Not final because stop sets it to null, so this session sends no more state changes after
     * stopping; every use checks for null first.
     */
    private VpnStateListener vpnStateListener;

    /**
     * Cancelled on each stop and then replaced, so the field always holds a source that has not
     * been cancelled.
     */
    private CancellationTokenSource cancellationTokenSource;

    /**
     * Handle of the repeating reportStatus task; non-null once start has run, and never reset to
     * null afterwards.
     */
    private ScheduledFuture<?> daemon;

    public WireguardSession(
            @NonNull WireguardConnectConfig connectResponse,
            WgConfig wireguardConfig,
            WireguardSettings settings,
            @NonNull VpnServiceCredentials credentials,
            WireguardDataSource api,
            Job pingJob,
            BinaryApi binaryApi,
            ScheduledExecutorService executorService,
            ParcelFileDescriptor tunnelFileDescriptor,
            TrafficListener trafficListener,
            VpnStateListener vpnStateListener
    ) {
        this.credentials = credentials;
        this.binaryApi = binaryApi;
        this.connectResponse = connectResponse;
        this.api = api;
        this.pingJob = pingJob;
        this.wireguardConfig = wireguardConfig;
        this.settings = settings;
        this.executorService = executorService;
        this.trafficListener = trafficListener;
        this.vpnStateListener = vpnStateListener;
        // The descriptor is checked here because start hands it straight to the binary and has no
        // null check of its own.
        if (tunnelFileDescriptor == null) {
            throw new IllegalArgumentException("tunnelFileDescriptor must not be null");
        }
        this.tunnelFileDescriptor = tunnelFileDescriptor;
        this.cancellationTokenSource = new CancellationTokenSource();
    }

    public final String getVersion() {
        return binaryApi.getVersion();
    }

    @Override
    public void onStateChange(com.wireguard.android.backend.f_2 state) {
        LOGGER.debug("onStateChange %s", state);
    }

    public void start() {
        LOGGER.debug("Start wireguard session: %s, daemon: %s", this, daemon);
        // A second start on the same session would schedule a duplicate reporter and start the
        // binary again, so it returns early.
        if (daemon != null) {
            return;
        }
        // The first report comes one full interval after start, and then one every interval; for
        // example, with 10 the reports come at 10 s, 20 s, 30 s. An interval of zero or less makes
        // scheduleAtFixedRate throw IllegalArgumentException.
        daemon = executorService.scheduleAtFixedRate(
                this::reportStatus,
                settings.trafficCalcIntervalSeconds,
                settings.trafficCalcIntervalSeconds,
                TimeUnit.SECONDS);
        // Passing this session registers it as the tunnel state listener, so binary state changes
        // arrive at onStateChange.
        binaryApi.start(tunnelFileDescriptor, wireguardConfig, connectResponse.getSessionId(), this);
        // Traffic starts at zero here, because the first real counts only arrive with the first
        // scheduled report.
        trafficListener.onTrafficUpdate(0, 0);
        if (vpnStateListener != null) {
            vpnStateListener.vpnStateChanged(VpnState.CONNECTED);
        }
    }

    /**
     * When calledByUser is false the listener is told IDLE; when true that notification is
     * skipped.
     */
    public void stop(boolean calledByUser) {
        boolean result = binaryApi.stop();
        LOGGER.debug("stop session: %s, called from from user: %s result: %s", this, calledByUser, result);
        // When the binary does not confirm the stop, the ping job, the remote disconnect and the
        // reporter are all left running.
        if (result) {
            pingJob.cancel();
            api.disconnect(
                    credentials.config,
                    credentials.customParams,
                    connectResponse);
            if (daemon != null) {
                daemon.cancel(true);
            }
        }

        // In WireguardTransport the IDLE state becomes a disconnect with error -101, so a stop the
        // user asked for does not show up as an error.
        if (!calledByUser) {
            if (vpnStateListener != null) {
                vpnStateListener.vpnStateChanged(VpnState.IDLE);
            }
        }

        cancellationTokenSource.cancel();
        cancellationTokenSource = new CancellationTokenSource();

        // Cleared last, so the IDLE notification above still reaches the listener.
        vpnStateListener = null;
    }

    /**
     * Treated as a stop the user asked for, so no IDLE is reported.
     */
    public void stop() {
        stop(true);
    }

    @Override
    public String toString() {
        return String.format("WireguardSession(sessionId = %s)", connectResponse.getSessionId());
    }

    private static final Logger LOGGER = Logger.create("WireguardSession");

    /**
     * Runs on an executor thread every interval. It pushes the byte counters to the traffic
     * listener and logs how old the last handshake and keep-alive are.
     */
    private void reportStatus() {
        TrafficStats stats = binaryApi.getTraffic();
        trafficListener.onTrafficUpdate(stats.getBytesTx(), stats.getBytesRx());

        long lastHandshake = binaryApi.getLastHandshake();
        long lastKeepAlive = binaryApi.getLastKeepAlive();
        long handshakeErrors = binaryApi.getHandshakeErrors();

        // The binary's value is read as epoch milliseconds; for example, now 1,000,000 minus
        // 970,000 gives 30,000 ms, logged as 30 sec.
        long lastHandshakeMs = System.currentTimeMillis() - lastHandshake;
        long lastKeepAliveMs = System.currentTimeMillis() - lastKeepAlive;

        LOGGER.debug("Last handshake %d sec ago", TimeUnit.MILLISECONDS.toSeconds(lastHandshakeMs));
        LOGGER.debug("Last keep alive %d sec ago", TimeUnit.MILLISECONDS.toSeconds(lastKeepAliveMs));
        LOGGER.debug("Handshake errors %d", handshakeErrors);
    }
}
