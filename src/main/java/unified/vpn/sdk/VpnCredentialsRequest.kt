/*
 * Builds a credentials request that ties a connection attempt id to a session request, copying the
 * id into the session's extras under the key caid.
 */
package unified.vpn.sdk

import com.google.gson.annotations.SerializedName

/**
 * The constructor is private, so code builds instances through create.
 */
class VpnCredentialsRequest private constructor(
    @SerializedName("attempt-id")
    val connectionAttemptId: ConnectionAttemptId,
    @SerializedName("session")
    val sessionRequest: VpnSessionRequest
) {
    companion object {
        fun create(
            attemptId: ConnectionAttemptId,
            sessionRequest: VpnSessionRequest
        ): VpnCredentialsRequest {
            return VpnCredentialsRequest(
                connectionAttemptId = attemptId,
                sessionRequest = sessionRequest.update(
                    extras = mapOf(
                        "caid" to attemptId.id
                    )
                )
            )
        }
    }
}
