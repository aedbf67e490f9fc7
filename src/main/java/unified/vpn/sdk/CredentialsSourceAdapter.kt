/*
 * Sends credential and session requests to a content provider. Each public method serializes its
 * input into a Bundle, calls the provider with an action name through the large-bundle round trip,
 * and decodes the reply. loadCredentials throws on failure. The other methods swallow failures and
 * return null, an empty map or nothing.
 */
package unified.vpn.sdk

import android.content.Context
import android.os.Bundle
import java.util.Locale

public class CredentialsSourceAdapter(
    private val context: Context,
    private val vpnCredentialsSerializer: VpnCredentialsSerializer,
    private val largeBundleHandler: LargeBundleHandler
) {

    /**
     * The outgoing bundle is wrapped by sendLargeBundle before the call, and the reply is
     * unwrapped by receiveLargeBundle, so the provider side must use the same scheme. A null reply
     * at either step becomes a CredentialsLoadException inside the Result rather than being thrown
     * here.
     */
    private fun exchangeBundle(source: Bundle, action: String): Result<Bundle> {
        return runCatching {
            val input: Bundle = largeBundleHandler.sendLargeBundle(source)
            val response = context.contentResolver.call(
                ServiceCredentialsContract.getContentProviderUri(context),
                action,
                null,
                input
            ) ?: throw CredentialsLoadException(
                NullPointerException(Locale.ENGLISH.let { NULL_POINTER_RECEIVED.format(it, action) })
            )
            largeBundleHandler.receiveLargeBundle(response)
                ?: throw CredentialsLoadException(
                    NullPointerException(NULL_POINTER_RECEIVE_LARGE)
                )
        }
    }

    /**
     * forceFresh picks get_credentials over load_credentials. A VpnException is rethrown with its
     * own type, and any other failure, including a null decoded response, is wrapped in
     * CredentialsLoadException.
     */
    public fun loadCredentials(
        vpnCredentialsRequest: VpnCredentialsRequest,
        forceFresh: Boolean
    ): CredentialsResponse = exchangeBundle(
        source = vpnCredentialsSerializer.credentialsToBundle(vpnCredentialsRequest),
        action = if (forceFresh) "get_credentials" else "load_credentials"
    ).mapCatching { responseBundle ->
        vpnCredentialsSerializer.responseFromBundle(responseBundle)
            ?: throw CredentialsLoadException(NullPointerException(NULL_POINTER_RESPONSE))
    }.onFailure { error ->
        when (error) {
            is VpnException -> throw error
            else -> throw CredentialsLoadException(error)
        }
    }.getOrThrow()

    /**
     * The Result is discarded, so the caller sees no difference between a stored and a failed
     * request.
     */
    public fun storeStartArguments(vpnStartArguments: VpnSessionRequest) {
        exchangeBundle(
            source = vpnCredentialsSerializer.sessionToBundle(vpnStartArguments),
            action = "store_start_params"
        )
    }

    /**
     * Gives null when the exchange fails; otherwise it returns whatever the serializer decodes
     * from the reply.
     */
    public fun loadStartArguments(): VpnSessionRequest? = exchangeBundle(
        source = Bundle.EMPTY,
        action = "load_start_params"
    ).map { responseBundle ->
        vpnCredentialsSerializer.sessionFromBundle(responseBundle)
    }.getOrNull()

    public fun preloadCredentials(vpnCredentialsRequest: VpnCredentialsRequest) {
        exchangeBundle(
            source = vpnCredentialsSerializer.credentialsToBundle(vpnCredentialsRequest),
            action = "preload_credentials"
        )
    }

    public fun cancelLoad() {
        exchangeBundle(
            source = Bundle.EMPTY,
            action = "cancel_credentials"
        )
    }

    /**
     * The reply bundle is flattened with toMap, and any failure gives an empty map instead of an
     * error.
     */
    public fun getReportingParams(credentialsRequest: VpnCredentialsRequest): Map<String, String> = exchangeBundle(
        source = vpnCredentialsSerializer.credentialsToBundle(credentialsRequest),
        action = "reporting_params"
    ).map { responseBundle ->
        responseBundle.toMap()
    }.getOrDefault(emptyMap())

    public companion object {
        public const val NULL_POINTER_RECEIVED: String = "received action %s returns null"
        public const val NULL_POINTER_RESPONSE: String = "responseFromBundle returns null"
        public const val NULL_POINTER_RECEIVE_LARGE: String = "receiveLargeBundle returns null"
    }
}
