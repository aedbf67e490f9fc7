package unified.vpn.sdk;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * ConnectionStatusProvider used by the main-process connection probes. It answers from the owner's
 * remote VPN.
 */
class UnifiedSdkGlobal$1 implements ConnectionStatusProvider {

    // Entry point used by the continuation class.
    public static SdkConnectionInfo runConnectionInfoFrom(UnifiedSdkGlobal$1 provider, k3.m_2 result) {
        return provider.connectionInfoFrom(result);
    }

    final UnifiedSdkGlobal owner;

    public UnifiedSdkGlobal$1(UnifiedSdkGlobal unifiedSdkGlobal) {
        this.owner = unifiedSdkGlobal;
    }

    @Override
    public k3.m_2 getConnectionInfo() {
        return this.owner.remoteVpn
                .getLastCredentials().c(
                        new ReportingParamsContinuation(16, this));
    }

    /**
     * Returns null when no credentials are stored. The "user" component comes from the session
     * extra "probe_user" and is null when that extra is absent.
     */
    private SdkConnectionInfo connectionInfoFrom(k3.m_2 result) {
        VpnServiceCredentials creds = (VpnServiceCredentials) result.j();
        if (creds != null) {
            SwitcherParametersReader reader = new SwitcherParametersReader(SwitchableCredentialsSource.getGson());
            Bundle bundle = creds.customParams;
            SwitcherStartConfig startConfig = reader.startConfigFromResponse(bundle);
            String targetCountry = UnifiedSdkGlobal.resolveTargetCountry(
                    owner, reader, bundle);
            Map<String, String> components = new HashMap<>();

            components.put("user", (String) startConfig.getSessionConfig().getExtras().get("probe_user"));
            return new SdkConnectionInfo(startConfig.getSessionConfig().getCountry(),
                    startConfig.getSessionConfig().getTransport(),
                    targetCountry,
                    startConfig.getClientInfo().getCarrierId(), components);
        }
        return null;
    }

    @Override
    public k3.m_2 getConnectionStatus() {
        return this.owner.remoteVpn
                .getConnectionStatus();
    }

}
