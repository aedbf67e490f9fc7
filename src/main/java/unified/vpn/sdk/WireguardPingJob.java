package unified.vpn.sdk;

/**
 * One session ping calls update with the stored connect result and reports transport errors to the
 * state listener.
 */
public class WireguardPingJob implements Job {

    private final k3.f_2 cancellationTokenSource = new k3.f_2();
    private static final Logger LOGGER = Logger.create("WireguardPingJob");

    /**
     * Defaults to a no-op so a ping result can be handled before setOnFinished is called.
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
    private Void handlePingResult(k3.m_2 res) {
        LOGGER.debug("Got ping result %s cancelled: %s", res.j(), res.k());
        final Exception error = res.i();
        if (res.m()) {
            LOGGER.error(error, "Update error");
            if (error instanceof WireguardTransportException) {
                LOGGER.warning("wireguard transport exception is thrown on ping, stop connection");
                // A cancelled result is not reported to the listener.
                if (!res.k()) {
                    stateListener.vpnError((WireguardTransportException) error);
                }
            } else {
                LOGGER.warning("unknown ping error, skip");
            }
        } else {
            LOGGER.info("successful ping");
        }
        // Runs on success and on failure, before the rethrow, so the next ping is scheduled either
        // way.
        onFinished.run();
        if (res.m()) {
            LOGGER.warning("error detected");
            // The error is rethrown wrapped in RuntimeException only after onFinished has run.
            throw new RuntimeException(error);
        }
        return null;
    }

    @SuppressWarnings("UnusedReturnValue")
    private k3.m_2 ping() {
        LOGGER.debug("Start session ping %s", response.toString());
        return wireguardDataSource
                .update(
                        credentials.config,
                        credentials.customParams,
                        response
                )
                .c(this::handlePingResult);
    }

    public void cancel() {
        LOGGER.debug("Stop pinger");
        cancellationTokenSource.a();
    }

    public k3.m_2 execute() {
        return ping();
    }

    public void setOnFinished(Runnable runnable) {
        this.onFinished = runnable;
    }
}
