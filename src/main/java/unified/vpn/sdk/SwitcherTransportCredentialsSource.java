package unified.vpn.sdk;

import java.util.Map;

import p9.e_2;

public interface SwitcherTransportCredentialsSource {
    /**
     * Each method takes a trailing continuation and returns Object, so the compiler does not check
     * result types.
     */
    Object load_eH_QyT8(ClientInfo clientInfo, MultiConfigHolder multiConfigHolder, Map<String, String> map, ConnectionAttemptId connectionAttemptId, VpnCredentialsRequest vpnCredentialsRequest, SessionConfig sessionConfig, boolean flag, e_2 continuation);

    Object preload(VpnSessionRequest vpnSessionRequest, e_2 continuation);

    Object get_gIAlu_s(VpnSessionRequest vpnSessionRequest, e_2 continuation);
}
