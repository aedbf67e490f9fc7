/*
 * Keeps one set of SDK state per process and offers static setters and update methods that reach
 * it through getInstance(). getStatus() fills a single SessionInfo.Builder with four remote
 * queries in a fixed order: connection status, last credentials, VPN state, then transport config.
 * Each query's result is merged into the builder on one background thread before the builder is
 * built. Config updates go to the config source. Some of them then post an event on the event bus,
 * and one then completes a callback on the callback executor.
 */
package unified.vpn.sdk;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import bolts.Task;

/**
 * Process-wide holder for the SDK's shared state, reached through getInstance(). The constructor
 * wires dependencies from DepsLocator and routes remote VPN events to the listener lists below. In
 * the VPN process it also sets up the VPN notification.
 */
class UnifiedSdkGlobal {

    private final Context context;

    private static final Logger LOGGER = Logger.create("UnifiedSDK");

    /**
     * One shared executor object for delivering callbacks. The composite listeners made in the
     * constructor and the callback-taking methods below all receive this same object.
     * update(CallbackMode) swaps its target through setExecutor rather than replacing the field.
     */
    static final ProxyExecutor CALLBACK_EXECUTOR = new ProxyExecutor(Task.UI_THREAD_EXECUTOR);
    /**
     * Static and single-threaded, so the merge steps of every getStatus() call in the process run
     * one at a time, in the order they are submitted.
     */
    private static final Executor THREAD_EXECUTOR = Executors.newSingleThreadExecutor();
    /**
     * A plain field with no synchronization. It is only stored and returned here.
     */
    private ExternalReportingDelegate externalReportingDelegate;

    final UnifiedSdkConfigSource configSource;
    final EventBus eventBus;
    private final Gson gson;
    final RemoteVpnBolts remoteVpn;

    /**
     * The SDK clients by carrier id, and the one made last (UnifiedSdk.getInstance()).
     */
    final Map<String, UnifiedSdkConcrete> clients = new HashMap<>();
    volatile UnifiedSdkConcrete lastClient;

    /**
     * These lists are handed by reference to the composite listeners in the constructor.
     * Copy-on-write lets entries be added or removed while another thread iterates over the list.
     */
    final List<VpnStateListener> vpnStateListeners = new CopyOnWriteArrayList<>();
    final List<VpnCallback> vpnCallbacks = new CopyOnWriteArrayList<>();
    final List<TrafficListener> trafficCallbacks = new CopyOnWriteArrayList<>();

    /**
     * Kept so that setLoggingLevel can change the level of the delegate that was installed on
     * Logger.
     */
    private final UnifiedLogDelegate logDelegate;

    /**
     * All collaborators come from DepsLocator, so they must be registered there before this
     * constructor runs. The global Logger delegate is replaced only at the end.
     */
    public UnifiedSdkGlobal(@NonNull Context context) {
        this.context = context;
        KeyValueStorage storage = DepsLocator.instance().provide(KeyValueStorage.class);
        configSource = DepsLocator.instance().provide(UnifiedSdkConfigSource.class);
        remoteVpn = DepsLocator.instance().provide(RemoteVpnBolts.class);
        eventBus = DepsLocator.instance().provide(EventBus.class);
        gson = DepsLocator.instance().provide(Gson.class);

        // Registers exactly one composite per event kind on the remote VPN. Each composite is
        // given this object's list, plus LOGGER and CALLBACK_EXECUTOR, and the listener and
        // traffic composites also get the event bus.
        remoteVpn.delegate.addVpnListener(new CompositeVpnListener(vpnStateListeners, eventBus, LOGGER, CALLBACK_EXECUTOR));
        remoteVpn.delegate.addVpnCallback(new CompositeVpnCallListener(vpnCallbacks, LOGGER, CALLBACK_EXECUTOR));
        remoteVpn.delegate.addTrafficListener(new CompositeTrafficListener(trafficCallbacks, eventBus, LOGGER, CALLBACK_EXECUTOR));

        RemoteDaemonService remoteDaemonService = DepsLocator.instance().provide(RemoteDaemonService.class);

        // Notification handling is set up only in the VPN process.
        if (ProcessUtils.isVpnProcess(context)) {
            createCnlAndNotifications(context, remoteDaemonService);
        }

        DepsData depsData = DepsLocator.instance().provide(DepsData.class);
        logDelegate = createLogDelegate(depsData, gson, storage);
        Logger.setLogDelegate(logDelegate);
    }

    /**
     * The notification service gets its own single-thread scheduled executor. The current VPN
     * state is then read once and fed to it as a VpnStateEvent, so it does not start with no state
     * while waiting for the next change.
     */
    private void createCnlAndNotifications(Context context, RemoteDaemonService remoteDaemonService) {
        NotificationDelegate notificationDelegate = DepsLocator.instance().provide(NotificationDelegate.class);
        DefaultNotificationDelegate defaultNotificationDelegate = DepsLocator.instance().provide(DefaultNotificationDelegate.class);

        UnifiedSDKNotificationService unifiedSDKNotificationService = new UnifiedSDKNotificationService(
                context, eventBus, configSource, notificationDelegate,
                defaultNotificationDelegate,
                remoteDaemonService, Executors.newSingleThreadScheduledExecutor());
        remoteVpn.getState().continueWith(t -> runPostInitialVpnState(unifiedSDKNotificationService, t));
    }

    /**
     * Prefers the logger class named in DepsData. When it cannot be inflated (null), this falls
     * back to the SDK's own UnifiedLogDelegate. Either way the result is wrapped in
     * SafeExternalLogDelegate.
     */
    private UnifiedLogDelegate createLogDelegate(DepsData depsData, Gson gson, KeyValueStorage storage) {
        UnifiedLogDelegate inflated = UnifiedSdkDeps.safeInflate(depsData.getLoggerClassSpec());
        if (inflated != null) {
            return new SafeExternalLogDelegate(inflated);
        }
        return new SafeExternalLogDelegate(new UnifiedLogDelegate());
    }


    /**
     * This and the three build* methods below each query one thing from the remote VPN. Each
     * merges the answer into the builder on THREAD_EXECUTOR, and its task's result is that same
     * builder, which the next chain step expects.
     */
    private Task buildConnectionInfo(SessionInfo.Builder builder) {
        return remoteVpn.getConnectionStatus().continueWith(t -> runApplyConnectionStatus(builder, t), THREAD_EXECUTOR);
    }

    private Task buildCredsStatus(SessionInfo.Builder builder) {
        return remoteVpn.getLastCredentials().continueWith(t -> runApplyCredentials(this, builder, t), THREAD_EXECUTOR);
    }

    private Task buildStateTask(SessionInfo.Builder builder) {
        return remoteVpn.getState().continueWith(t -> runApplyState(builder, t), THREAD_EXECUTOR);
    }

    private Task buildTransportConfig(SessionInfo.Builder builder) {
        // The transport-config reply is expected as a Bundle and read by applyTransportConfig.
        return remoteVpn
                .transportBundleOperation(1, Bundle.EMPTY).continueWith(t -> runApplyTransportConfig(builder, t), THREAD_EXECUTOR);
    }

    /**
     * If several servers have a country, the last non-null one wins; a null later in the list does
     * not erase an earlier value. Example: servers with countries US, null, DE give "DE". If the
     * credentials are null or no server has a country, the result is "".
     */
    private String getTargetCountry(SwitcherParametersReader parametersReader, Bundle extra) {
        PartnerApiCredentials credentials = parametersReader.credentialsFromResponse(extra);
        String country = "";
        if (credentials != null) {
            for (CredentialsServer server : credentials.getServers()) {
                if (server.getCountry() != null) {
                    country = server.getCountry();
                }
            }
        }
        return country;
    }

    // Entry points that the continuations below call.
    public static Object runPostInitialVpnState(UnifiedSDKNotificationService notificationController, Task result) {
        return postInitialVpnState(notificationController, result);
    }

    public static Object runPostConfigUpdated(Task task) {
        return postConfigUpdated(task);
    }

    public static SessionInfo.Builder runApplyCredentials(UnifiedSdkGlobal global, SessionInfo.Builder builder, Task result) {
        return global.applyCredentials(builder, result);
    }

    public static Object runCompleteCallback(CompletableCallback callback, Task task) {
        return completeCallback(callback, task);
    }

    public static Task runChainCreds(UnifiedSdkGlobal global, Task task) {
        return global.chainCreds(task);
    }

    public static SessionInfo.Builder runApplyTransportConfig(SessionInfo.Builder builder, Task result) {
        return applyTransportConfig(builder, result);
    }

    public static Task runChainConnectionInfo(UnifiedSdkGlobal global, Task task) {
        return global.chainConnectionInfo(task);
    }

    public static SessionInfo.Builder runApplyConnectionStatus(SessionInfo.Builder builder, Task result) {
        return applyConnectionStatus(builder, result);
    }

    public static SessionInfo runBuildSessionInfo(Task task) {
        return buildSessionInfo(task);
    }

    public static Task runChainTransportConfig(UnifiedSdkGlobal global, Task task) {
        return global.chainTransportConfig(task);
    }

    public static Task runChainState(UnifiedSdkGlobal global, Task task) {
        return global.chainState(task);
    }

    public static SessionInfo.Builder runApplyState(SessionInfo.Builder builder, Task result) {
        return applyState(builder, result);
    }

    public static Object runPostNotificationUpdate(Task task) {
        return postNotificationUpdate(task);
    }

    public static String resolveTargetCountry(UnifiedSdkGlobal global, SwitcherParametersReader parametersReader, Bundle extra) {
        return global.getTargetCountry(parametersReader, extra);
    }

    /**
     * A null status leaves the builder unchanged, and the builder is still returned so the chain
     * goes on.
     */
    private static SessionInfo.Builder applyConnectionStatus(SessionInfo.Builder builder, Task result) {
        ConnectionStatus status = (ConnectionStatus) result.getResult();
        if (status != null) {
            builder.withStatus(status);
        }
        return builder;
    }

    /**
     * With credentials, it reads the session config, partner credentials and client info from the
     * custom params. The carrier comes from the client info and the transport from the session
     * config. Without credentials, it sets an empty session config, empty config and transport
     * strings, and null credentials, but leaves client info and carrier untouched.
     */
    private SessionInfo.Builder applyCredentials(SessionInfo.Builder builder, Task result) {
        SwitcherParametersReader reader = new SwitcherParametersReader(gson);
        VpnServiceCredentials credentials = (VpnServiceCredentials) result.getResult();
        if (credentials != null) {
            Bundle customParams = credentials.customParams;
            SwitcherStartConfig startConfig = reader.startConfigFromResponse(customParams);
            PartnerApiCredentials partnerApiCredentials = reader.credentialsFromResponse(customParams);
            ClientInfo client = reader.clientInfo(customParams);
            builder.withSessionConfig(startConfig.getSessionConfig()).withConfig(credentials.config).withClientInfo(client).withCarrier(client.getCarrierId()).withTransport(startConfig.getSessionConfig().getTransport()).withCredentials(partnerApiCredentials);
        } else {
            builder.withSessionConfig(SessionConfig.empty()).withConfig("").withTransport("").withCredentials(null);
        }
        return builder;
    }

    private static SessionInfo.Builder applyState(SessionInfo.Builder builder, Task result) {
        VpnState state = (VpnState) result.getResult();
        if (state != null) {
            builder.withState(state);
        }
        return builder;
    }

    /**
     * The builder is left unchanged when the reply is null or has no "extra:last:config" string.
     */
    private static SessionInfo.Builder applyTransportConfig(SessionInfo.Builder builder, Task result) {
        Bundle bundle = (Bundle) result.getResult();
        if (bundle != null) {
            String transport = bundle.getString("extra:last:config");
            if (transport != null) {
                builder.withTransportConfig(transport);
            }
        }
        return builder;
    }

    /**
     * When the state is null, nothing is sent to the notification service. The result is null
     * either way, because the continuation's value is never used.
     */
    private static Object postInitialVpnState(UnifiedSDKNotificationService notificationController, Task result) {
        VpnState state = (VpnState) result.getResult();
        if (state != null) {
            notificationController.onReceiveEvent(new VpnStateEvent(state));
            return null;
        }
        return null;
    }

    /**
     * The previous step must have produced the builder; requireNonNull fails the chain otherwise.
     * The same rule holds for the other chain* methods and buildSessionInfo.
     */
    private Task chainConnectionInfo(Task task) {
        SessionInfo.Builder builder = (SessionInfo.Builder) task.getResult();
        Objects.requireNonNull(builder);
        return buildConnectionInfo(builder);
    }

    private static SessionInfo buildSessionInfo(Task task) {
        SessionInfo.Builder builder = (SessionInfo.Builder) task.getResult();
        Objects.requireNonNull(builder);
        return builder.build();
    }

    /**
     * Same rule as chainConnectionInfo. It runs third, so buildStateTask receives a builder that
     * already holds the status and credential data.
     */
    private Task chainState(Task task) {
        SessionInfo.Builder builder = (SessionInfo.Builder) task.getResult();
        Objects.requireNonNull(builder);
        return buildStateTask(builder);
    }

    private Task chainCreds(Task task) {
        SessionInfo.Builder builder = (SessionInfo.Builder) task.getResult();
        Objects.requireNonNull(builder);
        return buildCredsStatus(builder);
    }

    private Task chainTransportConfig(Task task) {
        SessionInfo.Builder builder = (SessionInfo.Builder) task.getResult();
        Objects.requireNonNull(builder);
        return buildTransportConfig(builder);
    }

    /**
     * The task is ignored. The callback is completed even when storeTransports faulted or was
     * cancelled, because continueWith runs in every case.
     */
    private static Object completeCallback(CompletableCallback callback, Task task) {
        callback.complete();
        return null;
    }

    /**
     * Uses getInstance() because it is static. The event is posted whatever the outcome of
     * storeNotification.
     */
    private static Object postNotificationUpdate(Task task) {
        getInstance().eventBus.post(new NotificationUpdateEvent());
        return null;
    }

    private static Object postConfigUpdated(Task task) {
        getInstance().eventBus.post(new ConfigUpdatedEvent());
        return null;
    }

    /**
     * This and the static setters below go through getInstance(), so calling them before
     * SdkInitProvider.global is set throws NullPointerException.
     */
    public static void setAnalyticsEnabled(boolean analyticsEnabled) {
        getInstance().configSource.setAnalyticsEnabled(analyticsEnabled);
    }

    public static void setLoggingLevel(int level) {
        getInstance().logDelegate.setLogLevel(level);
    }

    public static void setReconnectionEnabled(boolean reconnectionEnabled) {
        getInstance().configSource.setReconnectionEnabled(reconnectionEnabled);
    }

    /**
     * Changes where later callbacks are delivered. Tasks already handed to the old executor stay
     * where they are.
     */
    public static void update(UnifiedSdkConfig.CallbackMode callbackMode) {
        CALLBACK_EXECUTOR.setExecutor(UnifiedSdkDeps.executor(callbackMode));
    }

    /**
     * Reads SdkInitProvider.global under the class lock. requireNonNull fails if it has not been set
     * yet.
     */
    @NonNull
    public static synchronized UnifiedSdkGlobal getInstance() {
        // The static synchronized method already holds the UnifiedSdkGlobal.class monitor, so the
        // inner block re-enters the same lock.
        UnifiedSdkGlobal global;
        synchronized (UnifiedSdkGlobal.class) {
            global = SdkInitProvider.global;
            Objects.requireNonNull(global);
        }
        return global;
    }

    public static Context getContext() {
        Context context = getInstance().context;
        Objects.requireNonNull(context);
        return context;
    }

    /**
     * Starts from an empty builder and runs the four steps in a fixed order. Each step
     * takes the builder produced by the one before, so reordering changes which step sees which
     * data.
     */
    public Task getStatus() {
        // The chain steps return tasks, so continueWithTask is used to wait for each one. Only the
        // last step, which returns the SessionInfo itself, uses continueWith. All steps after the
        // first read the builder from the task before them.
        return Task.forResult(new SessionInfo.Builder()).continueWithTask(t -> runChainConnectionInfo(this, t))
                .continueWithTask(t -> runChainCreds(this, t)).continueWithTask(t -> runChainState(this, t))
                .continueWithTask(t -> runChainTransportConfig(this, t)).continueWith(t -> runBuildSessionInfo(t));
    }

    /**
     * This and the two methods below act on the instance returned by getInstance(), not on this,
     * so the config source used is the registered global's.
     */
    public void setUseFallbackUrls(boolean useFallbackUrls) {
        getInstance().configSource.setUseFallbackUrls(useFallbackUrls);
    }

    public void registered(@NonNull String clientToken, @NonNull ClientInfo clientInfo, @NonNull UnifiedSdkConfig config) {
        getInstance().configSource.registerClient(clientToken, clientInfo, config);
    }

    public void unregister(@NonNull String clientToken) {
        getInstance().configSource.removeClient(clientToken);
    }

    public static void update(List<TransportConfig> list, CompletableCallback completableCallback) {
        // The callback runs on CALLBACK_EXECUTOR once the transports have been stored.
        getInstance().configSource.storeTransports(list).continueWith(t -> runCompleteCallback(completableCallback, t), CALLBACK_EXECUTOR);
    }

    public static void update(SdkNotificationConfig notificationConfig) {
        // No executor is given, so runPostNotificationUpdate runs on Bolts' default continuation
        // executor after storeNotification finishes.
        getInstance().configSource.storeNotification(notificationConfig).continueWith(t -> runPostNotificationUpdate(t));
    }

    public static void update(List<String> backends) {
        // Not chained to any continuation. The caller gets no signal when saving finishes.
        getInstance().configSource.saveBackendUrls(backends);
    }

    public void getStatus(Callback<SessionInfo> callback) {
        // The SessionInfo, or the failure, goes to the callback on CALLBACK_EXECUTOR, so the
        // delivery thread follows the current callback mode.
        getStatus().continueWith(BoltsCallbacks.callbackContinue(callback), CALLBACK_EXECUTOR);
    }

    @Nullable
    public ExternalReportingDelegate getExternalReportingDelegate() {
        return this.externalReportingDelegate;
    }

    public void setExternalReportingDelegate(@Nullable ExternalReportingDelegate externalReportingDelegate) {
        this.externalReportingDelegate = externalReportingDelegate;
    }


}
