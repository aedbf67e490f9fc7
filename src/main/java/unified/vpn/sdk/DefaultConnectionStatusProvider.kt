/*
 * Answers status queries for a remote VPN. The status is awaited directly. Connection info is
 * rebuilt from the last credentials by a SwitcherParametersReader: location, transport and carrier
 * come from the start config, and the target country comes from the server list.
 */
package unified.vpn.sdk

import com.google.gson.Gson

internal class DefaultConnectionStatusProvider(
    private val remoteVpn: RemoteVpnBolts,
    private val gson: Gson
) : ConnectionStatusProvider {

    override suspend fun getConnectionStatus(): ConnectionStatus = remoteVpn.getConnectionStatus().await()

    override suspend fun getConnectionInfo(): SdkConnectionInfo? {
        // A failed fetch and a null response both end with null connection info, so callers must
        // handle null.
        val credentialsResponse = runCatching { remoteVpn.getLastCredentials().await() }
            .getOrNull() ?: return null

        val reader = SwitcherParametersReader(gson)

        val startConfig = reader.startConfigFromResponse(credentialsResponse)

        val targetCountry: String = getTargetCountry(reader, credentialsResponse)

        // A missing probe_user extra is reported as an empty user string under the key user.
        val probeUser = startConfig.sessionConfig.extras["probe_user"] ?: ""
        return SdkConnectionInfo(
            location = startConfig.sessionConfig.location,
            transport = startConfig.sessionConfig.transport,
            carrierId = startConfig.clientInfo.carrierId,
            targetCountry = targetCountry,
            extras = mutableMapOf(
                "user" to probeUser
            ),
        )
    }

    // Country of the last server in the credentials, or empty when there are none.
    private fun getTargetCountry(
        reader: SwitcherParametersReader,
        credentialsResponse: CredentialsResponse
    ): String {
        val servers = reader.credentialsFromResponse(credentialsResponse)
            ?.servers
            ?: emptyList()
        var country = ""
        for (server in servers) {
            country = server.country
        }
        return country
    }
}
