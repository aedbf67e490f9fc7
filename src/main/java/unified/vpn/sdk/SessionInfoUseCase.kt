/*
 * Builds a SessionInfo snapshot by querying a remote VPN service whose calls return bolts Tasks,
 * which are bridged to coroutines by suspending until each task completes. getStatus creates one
 * SessionInfo.Builder and passes it through five steps in a fixed order. Each step makes its own
 * remote calls and fills its own fields. Credentials and connection status are fetched separately
 * by more than one step, so those steps may see different values. A faulted task aborts the whole
 * call, while null results leave fields unset or set to blank defaults.
 */
package unified.vpn.sdk

import android.os.Bundle
import bolts.Task
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class SessionInfoUseCase(
    private val remoteVpn: RemoteVpnBolts,
    private val switcherParametersReader: SwitcherParametersReader,
    private val scope: CoroutineScope
) {

    /**
     * Sets a placeholder with blank IP and country before any checks, so the field is filled even
     * when data is missing. It is replaced only when credentials, connection status, a successful
     * IP name and a matching server all resolve.
     */
    private suspend fun buildConnectedServerStatus(builder: SessionInfo.Builder) {
        val credentialsResponse = remoteVpn.getLastCredentials().taskToSuspend()
        val connectionStatus = remoteVpn.getConnectionStatus().taskToSuspend()

        builder.withConnectedServerInfo(ConnectedServerInfo("", ""))
        if (credentialsResponse != null && connectionStatus != null) {
            val credentials = switcherParametersReader.credentialsFromResponse(credentialsResponse)

            // Returning here or below keeps the placeholder set above.
            val successName: IpsInfo = connectionStatus.successIpName ?: return

            val server = credentials?.findServerForIpName(
                successName.ip,
                successName.domain
            ) ?: return

            val country = server.country
            builder.withConnectedServerInfo(ConnectedServerInfo(successName.ip, country))
        }
    }

    private suspend fun buildConnectionInfo(builder: SessionInfo.Builder) {
        val connectionStatus = remoteVpn.getConnectionStatus().taskToSuspend()
        connectionStatus?.let {
            builder.withStatus(it)
        }
    }

    private suspend fun buildCredsStatus(builder: SessionInfo.Builder) {
        val credentialsResponse = remoteVpn.getLastCredentials().taskToSuspend()

        // With no credentials response, session config, config and transport are reset to blanks
        // and credentials to null, while client info, carrier and reason stay unset.
        if (credentialsResponse != null) {
            val config = switcherParametersReader.startConfigFromResponse(credentialsResponse)
            val credentials = switcherParametersReader.credentialsFromResponse(credentialsResponse)
            val clientInfo = switcherParametersReader.clientInfo(credentialsResponse)
            builder
                .withSessionConfig(config.sessionConfig)
                .withConfig(credentialsResponse.config)
                .withClientInfo(clientInfo)
                .withCarrier(clientInfo.carrierId)
                .withTransport(config.sessionConfig.transport)
                .withCredentials(credentials)
                .withReason(credentialsResponse.reason)
        } else {
            builder.withSessionConfig(SessionConfig.empty())
                .withConfig("")
                .withTransport("")
                .withCredentials(null)
        }
    }

    private suspend fun buildStateTask(builder: SessionInfo.Builder) {
        val stateTaskResponse = remoteVpn.getState().taskToSuspend()
        stateTaskResponse?.let {
            builder.withState(it)
        }
    }

    private suspend fun buildTransportConfig(builder: SessionInfo.Builder) {
        // Runs transport bundle operation 1 with an empty bundle, and sets the transport config
        // only when the result holds a non-null "extra:last:config" string.
        val transportBundleOperation = remoteVpn.transportBundleOperation(
            1,
            Bundle.EMPTY
        ).taskToSuspend()
        val config = transportBundleOperation?.getString("extra:last:config")

        if (config != null) {
            builder.withTransportConfig(config)
        }
    }

    // Suspends until the task completes, resuming with its error if faulted, else with its result.
    private suspend fun <T> Task<T>.taskToSuspend(): T =
        suspendCancellableCoroutine { continuation ->
            this.continueWith { task ->
                if (task.isFaulted) {
                    // The task's error propagates out of getStatus and skips every later builder
                    // step.
                    continuation.resumeWithException(task.error)
                } else {
                    continuation.resume(task.result)
                }
            }
        }

    suspend fun getStatus(): SessionInfo {
        // Steps run one after another in the scope's context, each awaiting its remote calls
        // before the next starts.
        return withContext(scope.coroutineContext) {
            SessionInfo.Builder()
                .also { buildStateTask(it) }
                .also { buildCredsStatus(it) }
                .also { buildTransportConfig(it) }
                .also { buildConnectionInfo(it) }
                .also { buildConnectedServerStatus(it) }
                .build()
        }
    }
}
