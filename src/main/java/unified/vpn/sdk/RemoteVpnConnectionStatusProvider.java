/*
 * Builds connection info and connection status for the SDK by querying the remote VPN held by the
 * shared UnifiedSdkGlobal. For connection info, it waits for getLastCredentials to finish and then
 * hands the result to a ReportingParamsContinuation made with this provider. That continuation
 * comes back through runConnectionInfoFrom into connectionInfoFrom, which turns the credentials'
 * custom parameters into an SdkConnectionInfo. Connection status is the remote VPN's own task,
 * returned unchanged.
 */
package unified.vpn.sdk;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import bolts.Task;

class RemoteVpnConnectionStatusProvider implements ConnectionStatusProvider {

    // Entry point used by the continuation class.
    public static SdkConnectionInfo runConnectionInfoFrom(RemoteVpnConnectionStatusProvider provider, Task result) {
        return provider.connectionInfoFrom(result);
    }

    final UnifiedSdkGlobal owner;

    public RemoteVpnConnectionStatusProvider(UnifiedSdkGlobal unifiedSdkGlobal) {
        this.owner = unifiedSdkGlobal;
    }

    @Override
    public Task getConnectionInfo() {
        return this.owner.remoteVpn
                .getLastCredentials().continueWith(
                        new ReportingParamsContinuation(16, this));
    }

    /**
     * Returns null when no credentials are stored. Otherwise it gets country, transport and
     * carrier id from the parsed start config, and the target country from
     * UnifiedSdkGlobal.getTargetCountry. The map holds one entry, "user", copied from the session
     * extras key "probe_user" and possibly null.
     */
    private SdkConnectionInfo connectionInfoFrom(Task result) {
        VpnServiceCredentials creds = (VpnServiceCredentials) result.getResult();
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
    public Task getConnectionStatus() {
        return this.owner.remoteVpn
                .getConnectionStatus();
    }

}
