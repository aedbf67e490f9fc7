/*
 * Builds a CarrierBackend for the ClientInfo under "client" in the dependency map, and returns
 * null when the map or that entry is missing. The token, credentials and partner API dependencies
 * are looked up with the same map passed on, while the event bus is looked up without it.
 */
package unified.vpn.sdk;

import java.util.Map;

public final class CarrierBackendFactory implements DepsLocator.DepsFactory<CarrierBackend> {
    @Override
    public CarrierBackend create(Map<String, Object> map) {
        ClientInfo clientInfo = (ClientInfo) (map != null ? map.get("client") : null);
        if (clientInfo == null)
            return null;
        AccessTokenRepository accessTokenRepository =
                DepsLocator.instance().provide(AccessTokenRepository.class, map);
        CredentialsRepository credentialsRepository =
                DepsLocator.instance().provide(CredentialsRepository.class, map);
        PartnerApi partnerApi =
                DepsLocator.instance().provide(PartnerApi.class, map);
        EventBus eventBus = DepsLocator.instance().provide(EventBus.class);
        return new CarrierBackend(accessTokenRepository, credentialsRepository, partnerApi, clientInfo, eventBus);
    }
}
