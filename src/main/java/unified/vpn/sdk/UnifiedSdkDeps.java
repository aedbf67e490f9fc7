/*
 * Wires the SDK's dependencies into the DepsLocator registry, and must run before any code that
 * looks them up. configure reads DepsData from resources, then for each replaceable part
 * (key-value storage, HTTP configurer, URL rotator factory, notification delegate) it inflates a
 * class from its spec and registers either that or a built-in default through registerSingletonOr.
 * The key-value storage is resolved first because report URL prefs, device id storage and the
 * token and credential repository factories are all built on it. safeInflate and
 * safeInflateWithContextOptional turn any inflation failure into null, so a bad spec falls back to
 * the default instead of failing setup.
 */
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

import bolts.Task;
import kotlin.coroutines.Continuation;
import spec.ClassKeys;
import spec.SpecInflater;
import unified.vpn.sdk.api.DefaultUrlRotatorFactory;

class UnifiedSdkDeps {

    public static void configure(@NonNull Context context) {
        ResourceReader resourceReader = new ResourceReader(context);

        Gson gson = new Gson();
        // DepsData carries the optional class specs that the inflation steps below read.
        DepsData depsData = new ExternalDepsProvider(resourceReader, gson).read();

        // Resolved first: the storage returned here is the one handed to every later
        // storage-backed object.
        KeyValueStorage keyValueStorage = getKeyValueStorage(context, depsData);
        DepsLocator.instance().registerSingleton(CarrierDepsHolder.class, new CarrierDepsHolder());
        DepsLocator.instance().registerSingleton(DepsData.class, depsData);

        // A null result (no spec or failed inflation) leaves HttpClientConfigurer.EMPTY
        // registered.
        HttpClientConfigurer httpClientConfigurer = safeInflate(depsData.getOkHttpConfigurer());
        DepsLocator.instance().registerSingletonOr(
                HttpClientConfigurer.class,
                httpClientConfigurer,
                HttpClientConfigurer.EMPTY);

        DepsLocator.instance().registerSingleton(Gson.class, gson);

        EventBus eventBus = new EventBus(context);
        DepsLocator.instance().registerSingleton(EventBus.class, eventBus);

        // Built here because the default URL rotator factory needs it, but registered further
        // down; it gets its own single-thread executor.
        UnifiedSdkConfigSource configSource = new UnifiedSdkConfigSource(Executors.newSingleThreadExecutor(), resourceReader);

        ReportUrlPrefs prefs = new ReportUrlPrefs(keyValueStorage);
        DepsLocator.instance().registerSingleton(ReportUrlPrefs.class, prefs);
        // The DefaultUrlRotatorFactory below is used only when no rotator factory is inflated from
        // the spec.
        UrlRotatorFactory urlRotatorFactory = safeInflate(depsData.getRotatorFactoryClassSpec());
        DepsLocator.instance().registerSingletonOr(
                UrlRotatorFactory.class,
                urlRotatorFactory,
                new DefaultUrlRotatorFactory(prefs, gson, resourceReader, configSource, new RemoteSdkConfigSource() {
                    // The remote SDK config is not part of this build: it has no sections.
                    @Override
                    public Object read(String key, SectionDescriptor sectionDescriptor, Continuation continuation) {
                        return null;
                    }

                    @Override
                    public Object readAll(SectionDescriptor sectionDescriptor, Continuation continuation) {
                        return null;
                    }
                }));

        // RetryService gets a separate single-thread executor, so its work never queues behind the
        // config source's.
        DepsLocator.instance().registerSingleton(RetryService.class, new RetryService(Executors.newSingleThreadExecutor()));

        // Callbacks of the remote VPN run in the background and go to RemoteVpnListenerImpl; only
        // the RemoteVpnBolts wrapper is registered.
        RemoteVpn remoteVpn = buildRemoteVpn(context);
        RemoteVpnBolts remoteVpnBolts = new RemoteVpnBolts(remoteVpn);
        DepsLocator.instance().registerSingleton(RemoteVpnBolts.class, remoteVpnBolts);
        DepsLocator.instance().registerSingleton(UnifiedSdkConfigSource.class, configSource);
        DepsLocator.instance().registerSingleton(ResourceReader.class, resourceReader);

        SwitcherParametersReader parametersReader = new SwitcherParametersReader(gson);
        DepsLocator.instance().registerSingleton(SwitcherParametersReader.class, parametersReader);
        DeviceIdStorage storage = new DeviceIdStorage(keyValueStorage);
        DeviceIDProvider provider = new DeviceIDProvider(context, storage);

        DepsLocator.instance().registerSingleton(
                DeviceIDProvider.class,
                provider
        );

        // The backend stack: each factory builds its part for one client info, given as "client".
        DepsLocator.instance().registerSingleton(PartnerCelpher.class, new PartnerCelpher(context));
        DepsLocator.instance().registerSingleton(Tracker.class, Tracker.INSTANCE);
        // The following are registered as factories rather than singletons, so a new instance is
        // built per client info.
        DepsLocator.instance().registerFactory(SdkNetworkLayer.class, new SdkNetworkLayerFactory(context));
        DepsLocator.instance().registerFactory(SdkApi.class, new SdkApiFactory(context));
        DepsLocator.instance().registerFactory(PartnerApi.class, new PartnerApiFactory(context, AppIdentity.userAgent(context), "4.9.3"));
        // Both repository factories share the key-value storage resolved at the start.
        DepsLocator.instance().registerFactory(AccessTokenRepository.class, new AccessTokenRepositoryFactory(keyValueStorage));
        DepsLocator.instance().registerFactory(CredentialsRepository.class, new CredentialsRepositoryFactory(keyValueStorage));
        DepsLocator.instance().registerFactory(CarrierBackend.class, new CarrierBackendFactory());

        RemoteDaemonService service = new RemoteDaemonService(context);

        DepsLocator.instance().registerSingleton(
            RemoteDaemonService.class,
            service
        );

        // Inflated before the default is built; null here selects the default in
        // registerSingletonOr.
        NotificationDelegate notificationDelegate = safeInflate(depsData.getNotificationDelegate());

        // Create default notification delegate
        DefaultNotificationDelegate defaultNotificationDelegate = new DefaultNotificationDelegate();
        // The default delegate is registered under its own class too, so it stays reachable when a
        // custom delegate takes the NotificationDelegate slot.
        DepsLocator.instance().registerSingleton(DefaultNotificationDelegate.class,
                defaultNotificationDelegate);
        // Now register as NotificationDelegate
        DepsLocator.instance().registerSingletonOr(
                NotificationDelegate.class,
                notificationDelegate,
                defaultNotificationDelegate);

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
            DepsData depsData) {
        // The default implementation is always constructed, even when the spec supplies a
        // replacement.
        KeyValueStorage impl = new KeyValueStorageImpl(context);
        KeyValueStorage fromSpec = safeInflate(depsData.getKeyValueStorageClassSpec());
        return DepsLocator.instance()
                .registerSingletonOr(KeyValueStorage.class, fromSpec, impl);
    }

    /**
     * Returns null both when no spec is given and when inflation throws anything, Errors included,
     * so callers can pass the result straight to registerSingletonOr.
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
     * Prefers a public constructor taking a Context for the spec's class; any failure there (class
     * not found, no such constructor, constructor throwing) falls back to SpecInflater, and a
     * second failure gives null.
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
     * Maps a callback mode to the executor that runs callbacks: BACKGROUND uses the bolts
     * background executor, BINDER a new DirectExecutor on each call, and every other mode the UI
     * thread executor; a null mode throws NullPointerException in the switch.
     */
    @NonNull
    public static Executor executor(@NonNull UnifiedSdkConfig.CallbackMode mode) {
        switch (mode) {
            case BACKGROUND: return Task.BACKGROUND_EXECUTOR;
            case BINDER: return new DirectExecutor();
            default: return Task.UI_THREAD_EXECUTOR;
        }
    }
}
