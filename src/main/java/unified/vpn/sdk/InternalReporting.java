/*
 * Collects internal telemetry about VPN sessions and forwards it to a tracker delegate built from
 * SDK configuration. At construction it subscribes to an event bus. A CONNECTED state schedules a
 * delayed node-ping latency test, a VPN error builds a connection-error event, and a config update
 * rebuilds the delegate. Both kinds of report are serialized to JSON inside a Bundle and handed to
 * the UCR tracker, whose callback forwards them to the current delegate. While no delegate has
 * been configured, reports reaching that step are skipped with a debug log.
 */
package unified.vpn.sdk;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import bolts.Task;
import com.google.gson.Gson;

class InternalReporting implements BusListener {
    public static final String TRACKER_KEY = "internal";
    private static final Logger LOGGER = Logger.create("Telemetry");
    private final Gson gson;
    private final TelemetryDelegateFactory delegateFactory;
    private final InternalTestFrequency testFrequency;
    private final UcrTracker ucrTracker;
    private final LatencyCalculator latencyCalculator;
    private final UnifiedSdkConfigSource configSource;
    private final ScheduledExecutorService executor;
    private final SessionProvider sessionProvider;
    /**
     * Null until the continuation in configure runs; volatile plus the instance lock publish the
     * executor thread's write to whichever thread later calls trackOnDelegate.
     */
    private volatile SdkTrackerDelegate internalDelegate;
    /**
     * Handle of the pending delayed test; a new test is scheduled only when this is null or
     * already done.
     */
    private ScheduledFuture<?> testFuture;

    public InternalReporting(UnifiedSdkConfigSource configSource,
                             TelemetryDelegateFactory delegateFactory,
                             LatencyCalculator latencyCalculator,
                             UcrTracker ucrTracker,
                             InternalTestFrequency testFrequency,
                             Gson gson,
                             EventBus eventBus,
                             SessionProvider sessionProvider,
                             ScheduledExecutorService executor
                          ) {
        this.configSource = configSource;
        this.delegateFactory = delegateFactory;
        this.latencyCalculator = latencyCalculator;
        this.ucrTracker = ucrTracker;
        this.testFrequency = testFrequency;
        this.gson = gson;
        this.sessionProvider = sessionProvider;
        this.executor = executor;
        // Registering before the first configure means any later ConfigUpdatedEvent reruns
        // configure and replaces the delegate.
        eventBus.register(this);
        configure();
    }

    private void configure() {
        // The continuation runs on the scheduled executor whether the config task succeeded or
        // not, and the null third argument means no cancellation token is used.
        configSource.internalTrackerDelegate().continueWith(task -> {
            synchronized (this) {
                internalDelegate = delegateFactory.createDelegate((spec.ClassKeys) task.getResult());
                return null;
            }
        }, executor, null);
    }


    /**
     * The returned task is discarded, so an exception while building or reporting the event never
     * reaches the caller.
     */
    public void reportConnectionError(SessionInfo info, VpnException e, Executor executor) {
        Task.call(() -> runReportConnectionError(info, e), executor, null);
    }

    private Object runReportConnectionError(SessionInfo info, VpnException e) {
        // Prefers the first successful connection IP, then the first credentials server address,
        // else an empty string.
        String server = getFirstServerIp(info.getConnectionStatus(), info.getCredentials());
        PartnerApiCredentials credentials = info.getCredentials();
        // Network fields are fixed empty strings, the error code is 0 and the version is 100; the
        // exception's tracker name fills both the error string and exception fields.
        ConnectionErrorEvent event = new ConnectionErrorEvent.Builder()
                .setClientInfo(info.getClientInfo())
                .setErrorVersion(100)
                .setClientIP(credentials == null ? "" : credentials.getClientIp())
                .setCountryCode(info.getSessionConfig().getCountry())
                .setServerIP(server)
                .setErrorData("")
                .setNetworkIPType("")
                .setNetworkType("")
                .setNetworkName("")
                .setHydraVersion(info.getConnectionStatus().getProtocolVersion())
                .setErrorString(e.toTrackerName())
                .setErrorCode(0)
                .setException(e.toTrackerName())
                .build();
        reportError(event);
        return null;
    }

    @Override
    public void onReceiveEvent(Object event) {
        // Event types other than these three are ignored.
        if (event instanceof VpnStateEvent) {
            reportOnVpnStateChanged((VpnStateEvent) event);
        } else if (event instanceof VpnErrorEvent) {
            reportOnVpnError((VpnErrorEvent) event);
        } else if (event instanceof ConfigUpdatedEvent) {
            configure();
        }
    }

    public void test(String protocol,
                     String sessionId,
                     String country,
                     String location,
                     PartnerApiCredentials credentials,
                     ConnectionStatus connectionStatus,
                     ClientInfo clientInfo) {
        // A call made while an earlier test is still pending is dropped, not queued.
        if (testFuture == null || testFuture.isDone()) {

            // The test runs on the executor thread after a 2-second delay, using the values
            // captured at call time.
            testFuture = executor.schedule(() -> {
                String server = getFirstServerIp(connectionStatus, credentials);
                String dest = getDestLocation(country, location);

                // testFrequency decides per destination and server pair whether a test is due;
                // reportTestComplete later records completion for the same pair.
                if (testFrequency.needTest(dest, server)) {
                    String clientIp = getClientIp(credentials);
                    String clientCountry = getClientCountry(credentials);
                    String destCountry = getDestCountry(credentials);
                    // Latency is measured synchronously on the executor thread before the event is
                    // built.
                    long latency = latencyCalculator.calculate(server);
                    // Optimal is true only when both country and location were empty; dest also
                    // becomes the country code, and the whole credentials object is serialized
                    // with Gson.
                    ConnectionTestEvent event = new ConnectionTestEvent.Builder()
                            .setTransport(protocol)
                            .setSessionId(sessionId)
                            .setClientIp(clientIp)
                            .setClientCountry(clientCountry)
                            .setDestCountry(destCountry)
                            .setServerIp(server)
                            .setLat(latency)
                            .setOptimal(dest.isEmpty())
                            .setTestName("node_ping")
                            .setClientInfo(clientInfo)
                            .setCountryCode(dest)
                            .setCredentials(gson.toJson(credentials))
                            .build();
                    reportTestComplete(dest, server, event);
                }

            }, 2, TimeUnit.SECONDS);
        }
    }


    private void reportOnVpnError(VpnErrorEvent event) {
        // The session lookup is asynchronous; when its result is null no error is reported.
        sessionProvider.provide().continueWith(result -> {
            SessionInfo sessionInfo = (SessionInfo) result.getResult();
            if (sessionInfo != null) {
                reportConnectionError(sessionInfo, event.getException(), executor);
            }
            return null;
        });
    }

    private void reportOnVpnStateChanged(VpnStateEvent event) {
        // Only a transition to CONNECTED starts a test; other states are ignored.
        if (VpnState.CONNECTED == event.getVpnState()) {
            sessionProvider.provide().continueWith(result -> {
                SessionInfo sessionInfo = (SessionInfo) result.getResult();
                if (sessionInfo != null) {
                    test(sessionInfo.getConnectionStatus().getProtocol(),
                            sessionInfo.getConnectionStatus().getSessionId(),
                            sessionInfo.getSessionConfig().getCountry(),
                            sessionInfo.getSessionConfig().getLocation(),
                            sessionInfo.getCredentials(),
                            sessionInfo.getConnectionStatus(),
                            sessionInfo.getClientInfo()
                    );
                }
                return null;
            });
        }
    }

    private String getClientCountry(PartnerApiCredentials credentials) {
        if (credentials == null) {
            return "";
        }
        return credentials.getUserCountry();
    }

    /**
     * Falls back to ClassKeys.defaultIp() when credentials are absent or their client IP is null
     * or empty.
     */
    private String getClientIp(PartnerApiCredentials credentials) {
        String clientIp;
        if (credentials == null) {
            clientIp = "";
        } else {
            clientIp = credentials.getClientIp();
        }
        if (TextUtils.isEmpty(clientIp)) {
            clientIp = ClassKeys.defaultIp();
        }
        return clientIp;
    }

    private String getDestCountry(PartnerApiCredentials credentials) {
        String dest;
        if (credentials == null) {
            dest = "";
        } else {
            dest = "";
            // The loop breaks after the first server, so only its country is used; with no servers
            // the result stays empty.
            for (CredentialsServer server : credentials.getServers()) {
                dest = server.getCountry();
                break;
            }
        }
        return dest;
    }

    /**
     * Country wins over location: country "de" with location "fra" gives "de", an empty country
     * with "fra" gives "fra", and both empty give "".
     */
    private String getDestLocation(String country, String location) {
        if (!TextUtils.isEmpty(country)) {
            return country;
        } else if (!TextUtils.isEmpty(location)) {
            return location;
        }
        return "";
    }

    private String getFirstServerIp(ConnectionStatus status,
                                    PartnerApiCredentials credentials) {
        // Each loop returns on its first element, so only the first entry of each collection
        // counts.
        for (IpsInfo ipsInfo : status.getSuccessInfo()) {
            return ipsInfo.getIp();
        }
        if (credentials != null) {
            for (CredentialsServer server : credentials.getServers()) {
                return server.getAddress();
            }
        }
        return "";
    }

    /**
     * The Bundle carries the action name and the event's JSON; the tracker's callback passes the
     * bundle it receives to the delegate under the name "start_vpn".
     */
    private void reportError(ConnectionErrorEvent event) {
        Bundle data = new Bundle();
        data.putString("internal_extra_action", "start_vpn");
        data.putString("internal_extra_data", gson.toJson(event));
        ucrTracker.track("start_vpn", data, "internal", bundle -> runTrackStartVpn(bundle));
    }

    private void runTrackStartVpn(Bundle bundle) {
        trackOnDelegate("start_vpn", bundle);
    }

    private void reportTestComplete(String dest,
                                    String server,
                                    ConnectionTestEvent event) {
        Bundle data = new Bundle();
        data.putString("internal_extra_action", "node_ping");
        data.putString("internal_extra_data", gson.toJson(event));
        ucrTracker.track("perf", data, "internal", bundle -> runTrackNodePing(event, bundle));
        // The test is marked complete as soon as tracking is requested, keyed by the destination
        // used in needTest.
        testFrequency.testCompleted(dest, server);
    }

    /**
     * The delegate receives the event's own toBundle() output, not the JSON bundle prepared in
     * reportTestComplete.
     */
    private void runTrackNodePing(ConnectionTestEvent event, Bundle data) {
        trackOnDelegate("node_ping", event.toBundle());
    }

    /**
     * Copies the delegate under the lock and calls it outside the lock, so a slow track call does
     * not hold up configure.
     */
    private void trackOnDelegate(String name, Bundle data) {
        SdkTrackerDelegate delegate;
        synchronized (this) {
            delegate = internalDelegate;
        }
        if (delegate != null) {
            LOGGER.debug("Has delegate. Insert");
            delegate.track(name, data);
        } else {
            LOGGER.debug("No tracking delegate. Skip");
        }
    }

    /**
     * Callers cast the task's result to SessionInfo and treat a null result as no active session.
     */
    public interface SessionProvider {
        Task provide();
    }
}
