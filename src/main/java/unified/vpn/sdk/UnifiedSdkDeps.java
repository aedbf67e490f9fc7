package unified.vpn.sdk;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import spec.ClassKeys;
import spec.SpecInflater;
import tasks.AsyncResult;

/**
 * Wires the SDK object graph into DepsLocator. The types registered here are available through
 * provide only after configure has run.
 */
class UnifiedSdkDeps {

    public static void configure(@NonNull Context context) {
        ResourceReader resourceReader = new ResourceReader(context);

        Gson gson = SwitchableCredentialsSource.getGson();
        DepsData depsData = new ExternalDepsProvider(resourceReader, gson).read();

        // KeyValueStorage is registered first because most stores below are built on it. A storage
        // class named in DepsData wins, otherwise KeyValueStorageImpl is used.
        KeyValueStorage keyValueStorage = getKeyValueStorage(context, depsData);
        DepsLocator.instance().registerSingleton(CarrierDepsHolder.class, new CarrierDepsHolder());
        DepsLocator.instance().registerSingleton(DepsData.class, depsData);
        DepsLocator.instance().registerSingleton(ServerIpsRotator.class, new RoundRobinIpsRotator());

        // A configurer that fails to inflate comes back null, and registerSingletonOr then keeps
        // HttpClientConfigurer.EMPTY.
        HttpClientConfigurer httpClientConfigurer = safeInflate(depsData.getOkHttpConfigurer());
        DepsLocator.instance().registerSingletonOr(
                HttpClientConfigurer.class,
                httpClientConfigurer,
                HttpClientConfigurer.EMPTY);

        RemoteConfigAccess remoteConfigAccess = new RemoteConfigAccess(keyValueStorage);
        DepsLocator.instance().registerSingleton(RemoteConfigAccess.class, remoteConfigAccess);
        DepsLocator.instance().registerSingleton(Gson.class, gson);

        EventBus eventBus = new EventBus(context);
        DepsLocator.instance().registerSingleton(EventBus.class, eventBus);

        // Built here but registered further down. Everything constructed before that registration
        // receives it directly instead of through DepsLocator.
        UnifiedSdkConfigSource configSource = new UnifiedSdkConfigSource(Executors.newSingleThreadExecutor(), resourceReader);

        ReportUrlPrefs prefs = new ReportUrlPrefs(keyValueStorage);
        DepsLocator.instance().registerSingleton(ReportUrlPrefs.class, prefs);
        UrlRotatorFactory urlRotatorFactory = safeInflate(depsData.getRotatorFactoryClassSpec());
        DepsLocator.instance().registerSingletonOr(
                UrlRotatorFactory.class,
                urlRotatorFactory,
                new DefaultUrlRotatorFactory(prefs, gson, remoteConfigAccess, resourceReader, configSource));

        // Each new single-thread executor gives its component a worker thread of its own, so tasks
        // of different components do not share one queue.
        DepsLocator.instance().registerSingleton(RetryService.class, new RetryService(Executors.newSingleThreadExecutor()));

        RemoteVpn remoteVpn = buildRemoteVpn(context);
        RemoteVpnBolts remoteVpnBolts = new RemoteVpnBolts(remoteVpn);
        DepsLocator.instance().registerSingleton(RemoteVpnBolts.class, remoteVpnBolts);
        DepsLocator.instance().registerSingleton(UnifiedSdkConfigSource.class, configSource);
        DepsLocator.instance().registerSingleton(ResourceReader.class, resourceReader);

        DepsLocator.instance().registerSingleton(ReconnectTransportConfigReader.class, new ReconnectTransportConfigReader(resourceReader));
        ConnectionObserver connectionObserver = ConnectionObserverFactory.DEFAULT
                .create(context, Executors.newSingleThreadScheduledExecutor());
        DepsLocator.instance().registerSingleton(ConnectionObserver.class, connectionObserver);

        // The local repository is listed before the remote one, and CombinedCnlRepository receives
        // them in this order.
        List<CnlRepository> cnlRepositories = new ArrayList<>();
        cnlRepositories.add(new CnlLocalRepository(gson, keyValueStorage));
        cnlRepositories.add(new CnlRemoteRepository(resourceReader, keyValueStorage));

        CombinedCnlRepository cnlRepository = new CombinedCnlRepository(cnlRepositories);

        BaseNetworkStatusProvider networkStatusProvider =
                BaseNetworkStatusProvider.create(context, eventBus, connectionObserver);
        CnlConfigService cnlConfigService = new CnlConfigService(networkStatusProvider, cnlRepository);
        DepsLocator.instance().registerSingleton(CnlConfigService.class, cnlConfigService);

        SwitcherParametersReader parametersReader = new SwitcherParametersReader(gson);
        DepsLocator.instance().registerSingleton(SwitcherParametersReader.class, parametersReader);
        DepsLocator.instance().registerSingleton(
                TransportFallbackHandler.class,
                new TransportFallbackHandler(parametersReader));

        DepsLocator.instance().registerSingleton(
                CaptivePortalReconnectionHandler.class,
                new CaptivePortalReconnectionHandler(3));

        DepsLocator.instance().registerSingleton(
                SdkConfigRotatorExceptionHandler.class,
                new SdkConfigRotatorExceptionHandler(3));

        NetworkTypeSourceFactory networkTypeSourceFactory = new NetworkTypeSourceFactory(
                context,
                new ManagerProvider(context),
                ConnectionObserverFactory.DEFAULT);

        DepsLocator.instance().registerSingleton(
                NetworkTypeSourceFactory.class,
                networkTypeSourceFactory
        );
        DeviceIdStorage storage = new DeviceIdStorage(keyValueStorage);
        DeviceIDProvider provider = new DeviceIDProvider(context, storage);

        SwitchableSourceFactory switchableSourceFactory =
                new SwitchableSourceFactory(context, networkTypeSourceFactory);

        DepsLocator.instance().registerSingleton(
                SwitchableSourceFactory.class,
                switchableSourceFactory
        );

        DepsLocator.instance().registerSingleton(
                DeviceIDProvider.class,
                provider
        );

        CredsSourcePicker credsSourcePicker = new CredsSourcePicker(
            configSource,
            Executors.newSingleThreadExecutor(),
            switchableSourceFactory,
            remoteVpnBolts
        );

        DepsLocator.instance().registerSingleton(CredsSourcePicker.class, credsSourcePicker);

        DepsLocator.instance().registerFactory(
                RemoteConfigLoader.class,
                new RemoteConfigLoaderFactory(
                    context,
                    configSource,
                    gson,
                    keyValueStorage,
                    eventBus
                )
        );

        RemoteDaemonService service = new RemoteDaemonService(context);
        UcrTrackerFactory ucrTrackerFactory = new UcrTrackerFactory(context, service);

        DepsLocator.instance().registerSingleton(
            RemoteDaemonService.class,
            service
        );

        DepsLocator.instance().registerSingleton(
            UcrTrackerFactory.class,
            ucrTrackerFactory
        );

        RouterProvider routerProvider = new RouterProvider(
                configSource,
                "raw",
                remoteVpnBolts,
                true);
        SdkNetworkLayerSource networkLayerProvider =
                new SdkNetworkLayerSource(context, routerProvider, HttpClientConfigurer.EMPTY);

        DepsLocator.instance().registerSingleton(
                INetworkLayer.class, networkLayerProvider.create());

        // Yields the observer registered above, the same instance already passed to the network
        // status provider.
        ConnectionObserver observer = DepsLocator.instance().provide(ConnectionObserver.class);

        CnlSwitchHandler cnlSwitchHandler = new CnlSwitchHandler(
            cnlConfigService,
            observer,
            eventBus,
            configSource,
            Executors.newSingleThreadExecutor()
        );

        DepsLocator.instance().registerSingleton(CnlSwitchHandler.class, cnlSwitchHandler);

        NotificationDelegate notificationDelegate = safeInflate(depsData.getNotificationDelegate());

        // Create default notification delegate
        DefaultNotificationDelegate defaultNotificationDelegate =
                new DefaultNotificationDelegate(cnlSwitchHandler);
        // The default delegate stays reachable under its own class even when a delegate from
        // DepsData takes the NotificationDelegate slot.
        DepsLocator.instance().registerSingleton(DefaultNotificationDelegate.class,
                defaultNotificationDelegate);
        // Now register as NotificationDelegate
        DepsLocator.instance().registerSingletonOr(
                NotificationDelegate.class,
                notificationDelegate,
                defaultNotificationDelegate);

        // The delegate is looked up on every provide call rather than captured now. A delegate set
        // on UnifiedSdkGlobal after configure is therefore still seen.
        SdkExternalReportingContract externalReportingContract = new SdkExternalReportingContract(
                new SdkExternalReportingContractProvider() {
                    @Override
                    public ExternalReportingDelegate provide() {
                        return UnifiedSdkGlobal.getInstance().getExternalReportingDelegate();
                    }
                });
        DepsLocator.instance().registerSingleton(SdkExternalReportingContract.class, externalReportingContract);
    }

    private static RemoteVpn buildRemoteVpn(@NonNull Context context) {
        return new RemoteVpn.Builder(context)
                .runCallbacksOn(RemoteVpn.Builder.CallbackMode.BACKGROUND)
                .withListener(new RemoteVpnListenerImpl())
                .build();
    }

    @NonNull
    private static KeyValueStorage getKeyValueStorage(
            Context context,
            DepsData depsProvider) {
        KeyValueStorage impl = new KeyValueStorageImpl(context);
        KeyValueStorage fromSpec  = safeInflate(depsProvider.getKeyValueStorageClassSpec());
        // registerSingletonOr returns the instance it registered, so the caller gets fromSpec when
        // inflation succeeded and impl otherwise.
        return DepsLocator.instance()
                .registerSingletonOr(KeyValueStorage.class, fromSpec, impl);
    }

    /**
     * Returns null for a missing spec and for any failure while inflating, Errors included.
     * Callers can then fall back to a default.
     */
    @Nullable
    public static <T> T safeInflate(@Nullable ClassKeys<T> classSpec) {
        if (classSpec == null) {
            return null;
        }
        try {
            return SpecInflater.INSTANCE.inflate(classSpec);
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Prefers a public constructor taking a Context. If the class is missing, has no such
     * constructor, or its constructor throws, plain inflation is tried, and null is returned if
     * that fails too.
     */
    @Nullable
    public static <T> T safeInflateWithContextOptional(
            @NonNull Context context,
            @Nullable ClassKeys<T> classSpec) {
        if (classSpec == null) {
            return null;
        }
        try {
            @SuppressWarnings("unchecked")
            Class<T> classFromSpec = (Class<T>) Class.forName(classSpec.getClassName());
            Constructor<T> constructor = classFromSpec.getConstructor(Context.class);
            return constructor.newInstance(context);
        } catch (Throwable t1) {
            // No constructor taking a Context: fall back to the plain inflation
            try {
                return SpecInflater.INSTANCE.inflate(classSpec);
            } catch (Throwable t2) {
                return null;
            }
        }
    }

    /**
     * Maps the callback mode onto an executor. Each BINDER call creates a new DirectExecutor, and
     * any mode other than the two named ones gets the default executor.
     */
    @NonNull
    public static Executor executor(@NonNull UnifiedSdkConfig.CallbackMode mode) {
        switch (mode) {
            case BACKGROUND: return AsyncResult.BACKGROUND_EXECUTOR;
            case BINDER: return new DirectExecutor();
            default: return AsyncResult.DEFAULT_EXECUTOR;
        }
    }
}
