package unified.vpn.sdk;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import n3.ClassKeys;
import pa.ConnectionPool;
import s5.Preconditions;

/**
 * Process-wide holder for the SDK's shared state, reached through getInstance(). The constructor
 * wires dependencies from DepsLocator and routes remote VPN events to the listener lists below. It
 * also adds per-process extras: notifications and internal reporting in the VPN process, and
 * connection probes in the main process.
 */
class UnifiedSdkGlobal {

    private final Context context;

    private static final Logger LOGGER = Logger.create("UnifiedSDK");

    /**
     * Shared by every listener, callback and status request. update(CallbackMode) swaps the
     * executor behind it, so one call changes where all of them are delivered.
     */
    static final ProxyExecutor CALLBACK_EXECUTOR = new ProxyExecutor(k3.m_2.i);
    /**
     * A single thread, so the session-info build steps run one at a time, in the order they are
     * chained.
     */
    private static final Executor THREAD_EXECUTOR = Executors.newSingleThreadExecutor();
    private ExternalReportingDelegate externalReportingDelegate;

    final UnifiedSdkConfigSource configSource;
    final EventBus eventBus;
    private final n8.o_2 gson;
    final SwitchableCredentialsSource credentialsSource;
    final RemoteVpnBolts remoteVpn;

    /**
     * Copy-on-write lists let listeners be added or removed while the composite listeners iterate
     * them on the callback executor, without a ConcurrentModificationException.
     */
    final List<VpnStateListener> vpnStateListeners = new CopyOnWriteArrayList<>();
    final List<VpnCallback> vpnCallbacks = new CopyOnWriteArrayList<>();
    final List<TrafficListener> trafficCallbacks = new CopyOnWriteArrayList<>();

    private final UnifiedLogDelegate logDelegate;

    public UnifiedSdkGlobal(@NonNull Context context) {
        this.context = context;
        KeyValueStorage storage = DepsLocator.instance().provide(KeyValueStorage.class);
        configSource = DepsLocator.instance().provide(UnifiedSdkConfigSource.class);
        remoteVpn = DepsLocator.instance().provide(RemoteVpnBolts.class);
        eventBus = DepsLocator.instance().provide(EventBus.class);
        gson = DepsLocator.instance().provide(n8.o_2.class);
        SwitcherParametersReader creds = DepsLocator.instance().provide(SwitcherParametersReader.class);
        SwitchableSourceFactory switchableSourceFactory = DepsLocator.instance().provide(SwitchableSourceFactory.class);
        CredsSourcePicker credsSourcePicker = DepsLocator.instance().provide(CredsSourcePicker.class);
        RemoteFileListener remoteFileListener = createRemoteFileListener(context, storage, gson);
        n8.o_2 gson = this.gson;
        this.credentialsSource = new SwitchableCredentialsSource(this.gson, storage, this.configSource, creds, switchableSourceFactory, credsSourcePicker, remoteFileListener);
        // Registered as a singleton so later DepsLocator lookups of CredentialsSource get this
        // same instance. The content provider is pointed at the same object.
        DepsLocator.instance().registerSingleton(CredentialsSource.class, this.credentialsSource);
        CredentialsContentProvider.setCredentialsSource(this.credentialsSource);

        // The composite listeners are registered once and read the lists on each event. Adding or
        // removing a listener later only changes the lists, never the remote registration.
        remoteVpn.delegate.addVpnListener(new CompositeVpnListener(vpnStateListeners, eventBus, LOGGER, CALLBACK_EXECUTOR));
        remoteVpn.delegate.addVpnCallback(new CompositeVpnCallListener(vpnCallbacks, LOGGER, CALLBACK_EXECUTOR));
        remoteVpn.delegate.addTrafficListener(new CompositeTrafficListener(trafficCallbacks, eventBus, LOGGER, CALLBACK_EXECUTOR));

        RemoteDaemonService remoteDaemonService = DepsLocator.instance().provide(RemoteDaemonService.class);

        UcrTrackerFactory ucrTrackerFactory = DepsLocator.instance().provide(UcrTrackerFactory.class);
        TelemetryDelegateFactory telemetryDelegateFactory = new TelemetryDelegateFactory(context);
        // The tracker delegate is static, so each construction of this class replaces the one in
        // use.
        Tracker.INSTANCE.setTrackerDelegate(new Telemetry(this.configSource, eventBus, ucrTrackerFactory.create(), telemetryDelegateFactory, Executors.newSingleThreadExecutor()));

        // Notification handling and internal reporting are set up only in the VPN process.
        if (ProcessUtils.isVpnProcess(context)) {
            createRemoteFileListener(context, storage, gson);
            createCnlAndNotifications(context, remoteDaemonService);
            InternalReporting internalReporting = new InternalReporting(this.configSource, telemetryDelegateFactory, new LatencyCalculator(),
                    ucrTrackerFactory.create("internal"), new InternalTestFrequency(storage), gson, eventBus,
                    new BypassResult(8, this), Executors.newSingleThreadScheduledExecutor());
        }

        // Connection probing is set up only in the main process.
        if (ProcessUtils.isMainProcess(context)) {
            OkHttpNetworkLayer.Builder httpNetworkLayerBuilder = new OkHttpNetworkLayer.Builder();
            OkHttpNetworkLayer httpNetworkLayer = httpNetworkLayerBuilder.build();
            // Zero idle connections and a 1 ns keep-alive, so no connection is kept for reuse;
            // each probe request opens a new one.
            httpNetworkLayer.setConnectionPool(new ConnectionPool(0, 1L, TimeUnit.NANOSECONDS));
            IpInfoFetcher infoFetcher = new IpInfoFetcher(httpNetworkLayer);
            ProbeResultsUploader resultsUploader = new ProbeResultsUploader(infoFetcher);

            NetworkTypeSourceFactory networkTypeSourceFactory = DepsLocator.instance().provide(NetworkTypeSourceFactory.class);

            UnifiedSdkGlobal$1 connectionStatusProvider = new UnifiedSdkGlobal$1(this);

            // A router that never bypasses a socket; both overloads return false.
            VpnRouter vpnRouter = new VpnRouter() {
                @Override
                public boolean bypassSocket(int fd) {
                    return false;
                }

                @Override
                public boolean bypassSocket(ParcelFileDescriptor fd) {
                    return false;
                }
            };
            ProbeConfig probeConfig = new ProbeConfig(30L, 120L);
            ConnectionProbeFactory connectionProbeFactory;
            connectionProbeFactory = new ConnectionProbeFactory(
                    probeConfig,
                    this.remoteVpn.delegate,
                    this.configSource,
                    new SdkConnectionTest(
                            new SdkConnectionProbe(httpNetworkLayer),
                            new DefaultNetworkProbeFactory().createNetworkFullProbe(
                                    context, vpnRouter, networkTypeSourceFactory
                                            .create(Executors.newSingleThreadScheduledExecutor())
                            ),
                            connectionStatusProvider
                    ),
                    connectionStatusProvider,
                    resultsUploader,
                    Executors.newSingleThreadScheduledExecutor()
            );
            ConnectionProbeService connectionProbeService = new ConnectionProbeService(connectionProbeFactory, eventBus, connectionStatusProvider, infoFetcher);
        }

        DepsData depsData = DepsLocator.instance().provide(DepsData.class);
        logDelegate = createLogDelegate(depsData, gson, storage);
        Logger.setLogDelegate(logDelegate);
    }

    private void createCnlAndNotifications(Context context, RemoteDaemonService remoteDaemonService) {
        NotificationDelegate notificationDelegate = DepsLocator.instance().provide(NotificationDelegate.class);
        DefaultNotificationDelegate defaultNotificationDelegate = DepsLocator.instance().provide(DefaultNotificationDelegate.class);

        UnifiedSDKNotificationService unifiedSDKNotificationService = new UnifiedSDKNotificationService(
                context, eventBus, configSource, notificationDelegate,
                defaultNotificationDelegate,
                remoteDaemonService, Executors.newSingleThreadScheduledExecutor());
        remoteVpn.getState().c(new ReportingParamsContinuation(15, unifiedSDKNotificationService));
    }

    /**
     * Prefers the logger class named in DepsData. When it cannot be inflated (null), this falls
     * back to HydraLogDelegate. Either way the result is wrapped in SafeExternalLogDelegate.
     */
    private UnifiedLogDelegate createLogDelegate(DepsData depsData, n8.o_2 gson, KeyValueStorage storage) {
        UnifiedLogDelegate safeInflate = UnifiedSdkDeps.safeInflate(depsData.getLoggerClassSpec());
        if (safeInflate != null) {
            return new SafeExternalLogDelegate(safeInflate);
        }
        return new SafeExternalLogDelegate(new HydraLogDelegate(gson, storage));
    }


    /**
     * Each build* step queries the remote VPN and writes one part of the builder on
     * THREAD_EXECUTOR.
     */
    private k3.m_2 buildConnectionInfo(SessionInfo.Builder builder) {
        return remoteVpn.getConnectionStatus().d(new SessionBuilderContinuation(builder, 0), THREAD_EXECUTOR, null);
    }

    private k3.m_2 buildCredsStatus(SessionInfo.Builder builder) {
        return remoteVpn.getLastCredentials().d(new HandleFileAction(this, 16, builder), THREAD_EXECUTOR, null);
    }

    private k3.m_2 buildStateTask(SessionInfo.Builder builder) {
        return remoteVpn.getState().d(new SessionBuilderContinuation(builder, 1), THREAD_EXECUTOR, null);
    }

    private k3.m_2 buildTransportConfig(SessionInfo.Builder builder) {
        // The result is read under "extra:last:config" in applyTransportConfig.
        return remoteVpn
                .transportBundleOperation(1, Bundle.EMPTY).d(new SessionBuilderContinuation(builder, 2), THREAD_EXECUTOR, null);
    }

    private RemoteFileListener createRemoteFileListener(Context context, KeyValueStorage storage, n8.o_2 gson) {
        RemoteConfigAccess remoteRemoteConfigAccess = DepsLocator.instance().provide(RemoteConfigAccess.class);
        RetryService retryService = DepsLocator.instance().provide(RetryService.class);
        DefaultRemoteFileHandlerFactory remoteFileHandlerFactory =
                new DefaultRemoteFileHandlerFactory(storage, new FileDownloader(), retryService, eventBus, Executors.newSingleThreadExecutor());
        return new RemoteFileListener(gson, remoteRemoteConfigAccess, storage, configSource, remoteFileHandlerFactory,
                Executors.newSingleThreadExecutor());
    }

    /**
     * Returns the country of the last server in the list that has a non-null country. For servers
     * [US, null, DE] the result is "DE". Returns "" when there are no credentials or no server has
     * a country.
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

    // Entry points used by the continuation classes.
    public static Object runPostInitialVpnState(UnifiedSDKNotificationService notificationController, k3.m_2 result) {
        return postInitialVpnState(notificationController, result);
    }

    public static Object runPostConfigUpdated(k3.m_2 task) {
        return postConfigUpdated(task);
    }

    public static SessionInfo.Builder runApplyCredentials(UnifiedSdkGlobal global, SessionInfo.Builder builder, k3.m_2 result) {
        return global.applyCredentials(builder, result);
    }

    public static Object runCompleteCallback(CompletableCallback callback, k3.m_2 task) {
        return completeCallback(callback, task);
    }

    public static k3.m_2 runChainCreds(UnifiedSdkGlobal global, k3.m_2 task) {
        return global.chainCreds(task);
    }

    public static SessionInfo.Builder runApplyTransportConfig(SessionInfo.Builder builder, k3.m_2 result) {
        return applyTransportConfig(builder, result);
    }

    public static k3.m_2 runChainConnectionInfo(UnifiedSdkGlobal global, k3.m_2 task) {
        return global.chainConnectionInfo(task);
    }

    public static SessionInfo.Builder runApplyConnectionStatus(SessionInfo.Builder builder, k3.m_2 result) {
        return applyConnectionStatus(builder, result);
    }

    public static SessionInfo runBuildSessionInfo(k3.m_2 task) {
        return buildSessionInfo(task);
    }

    public static k3.m_2 runChainTransportConfig(UnifiedSdkGlobal global, k3.m_2 task) {
        return global.chainTransportConfig(task);
    }

    public static k3.m_2 runChainState(UnifiedSdkGlobal global, k3.m_2 task) {
        return global.chainState(task);
    }

    public static SessionInfo.Builder runApplyState(SessionInfo.Builder builder, k3.m_2 result) {
        return applyState(builder, result);
    }

    public static Object runPostNotificationUpdate(k3.m_2 task) {
        return postNotificationUpdate(task);
    }

    public static String resolveTargetCountry(UnifiedSdkGlobal global, SwitcherParametersReader parametersReader, Bundle extra) {
        return global.getTargetCountry(parametersReader, extra);
    }

    /**
     * A null status leaves the builder unchanged, so the field keeps its builder default.
     */
    private static SessionInfo.Builder applyConnectionStatus(SessionInfo.Builder builder, k3.m_2 result) {
        ConnectionStatus status = (ConnectionStatus) result.j();
        if (status != null) {
            builder.withStatus(status);
        }
        return builder;
    }

    /**
     * Without stored credentials, session config is set to empty, config and transport to "", and
     * credentials to null, rather than left unset. With credentials, the response's start config
     * is expected to be present.
     */
    private SessionInfo.Builder applyCredentials(SessionInfo.Builder builder, k3.m_2 result) {
        SwitcherParametersReader creds = new SwitcherParametersReader(gson);
        VpnServiceCredentials credentials = (VpnServiceCredentials) result.j();
        if (credentials != null) {
            Bundle customParams = credentials.customParams;
            SwitcherStartConfig startConfig = creds.startConfigFromResponse(customParams);
            PartnerApiCredentials partnerApiCredentials = creds.credentialsFromResponse(customParams);
            ClientInfo client = creds.clientInfo(customParams);
            builder.withSessionConfig(startConfig.getSessionConfig()).withConfig(credentials.config).withClientInfo(client).withCarrier(client.getCarrierId()).withTransport(startConfig.getSessionConfig().getTransport()).withCredentials(partnerApiCredentials);
        } else {
            builder.withSessionConfig(SessionConfig.empty()).withConfig("").withTransport("").withCredentials(null);
        }
        return builder;
    }

    /**
     * A null state leaves the builder unchanged.
     */
    private static SessionInfo.Builder applyState(SessionInfo.Builder builder, k3.m_2 result) {
        VpnState state = (VpnState) result.j();
        if (state != null) {
            builder.withState(state);
        }
        return builder;
    }

    /**
     * The builder is changed only when both the bundle and its "extra:last:config" string are
     * present.
     */
    private static SessionInfo.Builder applyTransportConfig(SessionInfo.Builder builder, k3.m_2 result) {
        BaseBundle bundle = (Bundle) result.j();
        if (bundle != null) {
            String transport = bundle.getString("extra:last:config");
            if (transport != null) {
                builder.withTransportConfig(transport);
            }
        }
        return builder;
    }

    /**
     * Posts an event only when a state is present; both paths return null.
     */
    private static Object postInitialVpnState(UnifiedSDKNotificationService notificationController, k3.m_2 result) {
        VpnState state = (VpnState) result.j();
        if (state != null) {
            notificationController.onReceiveEvent(new VpnStateEvent(state));
            return null;
        }
        return null;
    }

    /**
     * The previous step must have produced the builder; checkNotNull fails the chain otherwise.
     * The same rule holds for the other chain* methods and buildSessionInfo.
     */
    private k3.m_2 chainConnectionInfo(k3.m_2 task) {
        SessionInfo.Builder builder = (SessionInfo.Builder) task.j();
        Preconditions.checkNotNull(builder);
        return buildConnectionInfo(builder);
    }

    private static SessionInfo buildSessionInfo(k3.m_2 task) {
        SessionInfo.Builder builder = (SessionInfo.Builder) task.j();
        Preconditions.checkNotNull(builder);
        return builder.build();
    }

    private k3.m_2 chainState(k3.m_2 task) {
        SessionInfo.Builder builder = (SessionInfo.Builder) task.j();
        Preconditions.checkNotNull(builder);
        return buildStateTask(builder);
    }

    private k3.m_2 chainCreds(k3.m_2 task) {
        SessionInfo.Builder builder = (SessionInfo.Builder) task.j();
        Preconditions.checkNotNull(builder);
        return buildCredsStatus(builder);
    }

    private k3.m_2 chainTransportConfig(k3.m_2 task) {
        SessionInfo.Builder builder = (SessionInfo.Builder) task.j();
        Preconditions.checkNotNull(builder);
        return buildTransportConfig(builder);
    }

    /**
     * The task's result is ignored; the callback is completed whenever this runs.
     */
    private static Object completeCallback(CompletableCallback callback, k3.m_2 task) {
        callback.complete();
        return null;
    }

    /**
     * Goes through getInstance(), so it fails if the global instance is not yet set.
     */
    private static Object postNotificationUpdate(k3.m_2 task) {
        getInstance().eventBus.post(new NotificationUpdateEvent());
        return null;
    }

    private static Object postConfigUpdated(k3.m_2 task) {
        getInstance().eventBus.post(new ConfigUpdatedEvent());
        return null;
    }

    public static void setAnalyticsEnabled(boolean analyticsEnabled) {
        getInstance().configSource.setAnalyticsEnabled(analyticsEnabled);
    }

    public static void setLogHandler(ClassKeys<? extends HydraLogDelegate.LogHandler> classKeys) {
        // Only a delegate that is a HydraLogDelegate receives the handler; for any other delegate
        // the call does nothing.
        UnifiedLogDelegate unifiedSdkGlobal = getInstance().logDelegate;
        if (unifiedSdkGlobal instanceof HydraLogDelegate) {
            ((HydraLogDelegate) unifiedSdkGlobal).setLogHandler(classKeys);
        }
    }

    public static void setLoggingLevel(int level) {
        getInstance().logDelegate.setLogLevel(level);
    }

    public static void setReconnectionEnabled(boolean reconnectionEnabled) {
        getInstance().configSource.setReconnectionEnabled(reconnectionEnabled);
    }

    public static void update(UnifiedSdkConfig.CallbackMode callbackMode) {
        CALLBACK_EXECUTOR.setExecutor(UnifiedSdkDeps.executor(callbackMode));
    }

    /**
     * Reads SdkInitProvider.global under the class lock. checkNotNull fails if it has not been set
     * yet.
     */
    @NonNull
    public static synchronized UnifiedSdkGlobal getInstance() {
        UnifiedSdkGlobal global;
        synchronized (UnifiedSdkGlobal.class) {
            global = SdkInitProvider.global;
            Preconditions.checkNotNull(global);
        }
        return global;
    }

    public static Context getContext() {
        Context context = getInstance().context;
        Preconditions.checkNotNull(context);
        return context;
    }

    /**
     * Starts from an empty builder and runs the four steps in the fixed order 0 to 3. Each step
     * takes the builder produced by the one before, so reordering changes which step sees which
     * data.
     */
    public k3.m_2 getStatus() {
        return k3.m_2.h(new SessionInfo.Builder()).e(new StatusStepContinuation(this, 0)).e(new StatusStepContinuation(this, 1)).e(new StatusStepContinuation(this, 2)).e(new StatusStepContinuation(this, 3)).c(new ResultTransformer(11));
    }

    /**
     * Acts on getInstance() rather than this, so it always targets the process-wide instance. The
     * same is true of registered and unregister.
     */
    public void setUseFallbackUrls(boolean useFallbackUrls) {
        getInstance().configSource.setUseFallbackUrls(useFallbackUrls);
    }

    public void registered(@NonNull String clientToken, @NonNull ClientInfo clientInfo, @NonNull UnifiedSdkConfig builder) {
        getInstance().configSource.registerClient(clientToken, clientInfo, builder);
    }

    public void unregister(@NonNull String clientToken) {
        getInstance().configSource.removeClient(clientToken);
    }

    public static void update(List<TransportConfig> list, CompletableCallback completableCallback) {
        // The callback runs on CALLBACK_EXECUTOR once the transports have been stored.
        getInstance().configSource.storeTransports(list).d(new CompletableContinuation(2, completableCallback), CALLBACK_EXECUTOR, null);
    }

    public static void update(SdkNotificationConfig notificationConfig) {
        getInstance().configSource.storeNotification(notificationConfig).c(new ResultTransformer(13));
    }

    public static void update(List<String> backends) {
        getInstance().configSource.saveBackendUrls(backends);
    }

    public static void update(ClassKeys<? extends SdkTrackerDelegate> classKeys) {
        getInstance().configSource.internalConfigure(classKeys).c(new ResultTransformer(12));
    }

    public void getStatus(Callback<SessionInfo> callback) {
        // The result is delivered on CALLBACK_EXECUTOR, like the listener events.
        getStatus().d(CallbackAdapter.adapt(callback), CALLBACK_EXECUTOR, null);
    }

    @Nullable
    public ExternalReportingDelegate getExternalReportingDelegate() {
        return this.externalReportingDelegate;
    }

    public void setExternalReportingDelegate(@Nullable ExternalReportingDelegate externalReportingDelegate) {
        this.externalReportingDelegate = externalReportingDelegate;
    }


}
