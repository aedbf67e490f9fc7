/*
 * Builds a CarrierBackend for one carrier. It pulls shared services from DepsLocator, creates
 * credential and token stores scoped to the carrier, and assembles a partner API client on a fresh
 * network layer and URL rotator. The caller's executor and a new single-thread executor for local
 * repository work are both handed to the backend.
 */
package unified.vpn.sdk;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class CarrierFactory {
    public static CarrierBackend createBackend(Context context,
                                               ClientInfo clientInfo,
                                               String sdkVersion,
                                               String version,
                                               RouterProvider routerProvider,
                                               Executor executor) {

        KeyValueStorage keyValueStorage = DepsLocator.instance().provide(KeyValueStorage.class);

        EventBus eventBus = DepsLocator.instance().provide(EventBus.class);

        // Both stores share the same key-value storage and are scoped by the carrier id from
        // clientInfo.
        CredentialsStorage credentialsRepository = new CredentialsStorage(keyValueStorage, clientInfo.getCarrierId());
        AccessTokenRepository tokenRepository = new AccessTokenRepository(keyValueStorage, clientInfo.getCarrierId());

        DeviceIDProvider deviceIDProvider =
                DepsLocator.instance().provide(DeviceIDProvider.class);

        UrlRotatorFactory urlRotatorFactory =
                DepsLocator.instance().provide(UrlRotatorFactory.class);

        // Unlike the other dependencies, this one is fetched with optional rather than provide, so
        // no configurer may be registered. It is passed straight to the network layer source.
        HttpClientConfigurer httpClientConfigurer =
                DepsLocator.instance().optional(HttpClientConfigurer.class);

        SdkExternalReportingContract reporting =
                DepsLocator.instance().provide(SdkExternalReportingContract.class);

        // The same rotator instance goes to both the API client and the backend.
        UrlRotator urlRotator = urlRotatorFactory.create(context, clientInfo);

        INetworkLayer networkLayer = new SdkNetworkLayerSource(context, routerProvider, httpClientConfigurer).create();

        IPartnerApi api = new PartnerApiBuilder()
                .credentialsRepository(credentialsRepository)
                .tokenRepository(tokenRepository)
                .clientInfo(clientInfo)
                .setDeviceIDProvider(deviceIDProvider)
                .setContext(context)
                .sdkVersion(sdkVersion)
                .appVersion(version)
                .networkLayer(networkLayer)
                .urlRotator(urlRotator)
                .setPartnerCelpher(new PartnerCelpher(context))
                .externalReporting(reporting)
                .build();

        RetryService retryService = DepsLocator.instance().provide(RetryService.class);

        // A new executor is created on every call and is not shut down here. With one worker
        // thread, its tasks run one at a time in submission order.
        ExecutorService localRepositoryExecutor = Executors.newSingleThreadExecutor();

        return new CarrierBackend(
                tokenRepository,
                api,
                keyValueStorage,
                clientInfo,
                retryService,
                eventBus,
                urlRotator,
                reporting,
                executor,
                localRepositoryExecutor
        );
    }

    public CarrierFactory() {}
}
