/*
 * Contract for loading, preloading and getting transport credentials. Each method is a suspending
 * call whose result comes back through the Continuation.
 */
package unified.vpn.sdk;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface SwitcherTransportCredentialsSource {
    Object load_eH_QyT8(ClientInfo clientInfo, MultiConfigHolder multiConfigHolder, Map<String, String> map, ConnectionAttemptId connectionAttemptId, VpnCredentialsRequest vpnCredentialsRequest, SessionConfig sessionConfig, boolean flag, Continuation continuation);

    Object preload(VpnSessionRequest vpnSessionRequest, Continuation continuation);

    Object get_gIAlu_s(VpnSessionRequest vpnSessionRequest, Continuation continuation);
}
