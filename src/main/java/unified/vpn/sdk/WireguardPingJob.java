/*
 * Runs one session ping: execute asks the data source to update the session in response, using the
 * credentials' config and custom params, and handlePingResult then inspects the outcome. A
 * WireguardTransportException is reported to the state listener as a VPN error, while other errors
 * are only logged. After either outcome the onFinished callback runs, which a scheduler uses to
 * arm the next ping.
 */
package unified.vpn.sdk;

import bolts.Task;
import bolts.CancellationTokenSource;

public class WireguardPingJob implements Job {

    private final CancellationTokenSource cancellationTokenSource = new CancellationTokenSource();
    private static final Logger LOGGER = Logger.create("WireguardPingJob");

    /**
     * Defaults to a no-op so execute works before setOnFinished is called.
     */
    private Runnable onFinished = WireguardPingJob::noOp;

    private final VpnServiceCredentials credentials;
    private final WireguardDataSource wireguardDataSource;
    private final VpnStateListener stateListener;
    private final WireguardConnectConfig response;

    public WireguardPingJob(
            VpnServiceCredentials credentials,
            WireguardConnectConfig response,
            WireguardDataSource wireguardDataSource,
            VpnStateListener stateListener
    ) {
        this.credentials = credentials;
        this.stateListener = stateListener;
        this.response = response;
        this.wireguardDataSource = wireguardDataSource;
    }

    private static void noOp() {
    }

    @SuppressWarnings("UnusedReturnValue")
    private Void handlePingResult(Task res) {
        LOGGER.debug("Got ping result %s cancelled: %s", res.getResult(), res.isCancelled());
        final Exception error = res.getError();
        if (res.isFaulted()) {
            LOGGER.error(error, "Update error");
            if (error instanceof WireguardTransportException) {
                LOGGER.warning("wireguard transport exception is thrown on ping, stop connection");
                // The listener is told about the error only when the task was not cancelled.
                if (!res.isCancelled()) {
                    stateListener.vpnError((WireguardTransportException) error);
                }
            } else {
                LOGGER.warning("unknown ping error, skip");
            }
        } else {
            LOGGER.info("successful ping");
        }
        onFinished.run();
        if (res.isFaulted()) {
            LOGGER.warning("error detected");
            throw new RuntimeException(error);
        }
        return null;
    }

    @SuppressWarnings("UnusedReturnValue")
    private Task ping() {
        LOGGER.debug("Start session ping %s", response.toString());
        return wireguardDataSource
                .update(
                        credentials.config,
                        credentials.customParams,
                        response
                )
                .continueWith(this::handlePingResult);
    }

    public void cancel() {
        LOGGER.debug("Stop pinger");
        cancellationTokenSource.cancel();
    }

    public Task execute() {
        return ping();
    }

    public void setOnFinished(Runnable runnable) {
        this.onFinished = runnable;
    }
}
