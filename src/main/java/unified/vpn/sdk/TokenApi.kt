/*
 * Wraps three config-token HTTP calls on the carrier backend as suspend functions that return a
 * Kotlin Result instead of throwing. Each method starts a backend request with a callback and
 * suspends until that callback resumes the coroutine with success or failure. The POST calls
 * serialize their body maps to JSON with the injected Gson. check sends the token as a Bearer
 * header, while load sends it inside the body.
 */
package unified.vpn.sdk

import android.os.Bundle
import com.google.gson.Gson
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class TokenApi(
    private val backend: CarrierBackend,
    private val gson: Gson
) {

    /**
     * Posts the configs and params maps as one JSON object to the check endpoint, and hands the
     * same map to the analytics helper.
     */
    suspend fun check(
        token: String,
        configs: Map<String, String>,
        params: Map<String, String>,
        analytics: Bundle
    ) = suspendCoroutine<Result<ConfigDataResponse>> { cont ->
        return@suspendCoroutine backend.postRequest(
            ENDPOINT_CHECK,
            gson.toJson(
                mapOf(
                    ARG_CONFIGS to configs,
                    ARG_PARAMS to params
                )
            ),
            mapOf(AUTH_HEADER to "Bearer $token"),
            ConfigDataResponse::class.java,
            analytics,
            TokenApiAnalytics.forCheck(
                mapOf(
                    ARG_CONFIGS to configs,
                    ARG_PARAMS to params
                )
            ),
            false,
            object : Callback<ConfigDataResponse> {
                override fun failure(e: VpnException) {
                    cont.resume(Result.failure(e))
                }

                override fun success(response: ConfigDataResponse) {
                    cont.resume(Result.success(response))
                }
            }
        )
    }

    /**
     * Appends configId to the get path, so "42" becomes /config/get/42. A success yields only the
     * raw response body string, not a parsed object.
     */
    suspend fun get(token: String, configId: String, bundle: Bundle) =
        suspendCoroutine<Result<String>> { cont ->
            return@suspendCoroutine backend.getRequest(
                "$ENDPOINT_GET$configId",
                mapOf(),
                bundle,
                TokenApiAnalytics.forGet(token, configId),
                object : Callback<CallbackData> {
                    override fun failure(e: VpnException) {
                        cont.resume(Result.failure(e))
                    }

                    override fun success(response: CallbackData) {
                        cont.resume(Result.success(response.body))
                    }
                }
            )
        }

    /**
     * Exchanges the token for a ConfigTokenResponse. params may be null and goes into the body map
     * as it is, and auth_method is always user.
     */
    suspend fun load(
        token: String,
        params: Map<String, String>?,
        analytics: Bundle
    ) = suspendCoroutine<Result<ConfigTokenResponse>> { cont ->
        return@suspendCoroutine backend.postRequest(
            ENDPOINT_TOKEN,
            gson.toJson(
                mapOf(
                    ARG_AUTH_METHOD to AUTH_METHOD_USER,
                    ARG_AUTH_TOKEN to token,
                    ARG_PARAMS to params
                )
            ),
            mapOf(),
            ConfigTokenResponse::class.java,
            analytics,
            TokenApiAnalytics.forToken(),
            false,
            object : Callback<ConfigTokenResponse> {
                override fun failure(e: VpnException) {
                    cont.resume(Result.failure(e))
                }

                override fun success(response: ConfigTokenResponse) {
                    cont.resume(Result.success(response))
                }
            }
        )
    }


    companion object {
        const val AUTH_HEADER = "Authorization"
        const val AUTH_METHOD_USER = "user"

        const val ENDPOINT_TOKEN = "/config/token"
        const val ENDPOINT_CHECK = "/config/check"
        const val ENDPOINT_GET = "/config/get/"

        const val ARG_AUTH_TOKEN = "auth_token"
        const val ARG_CONFIGS = "configs"
        const val ARG_PARAMS = "params"
        const val ARG_AUTH_METHOD = "auth_method"
        const val ARG_APP_VERSION = "app_version"
        const val ARG_SDK_VERSION = "sdk_version"
    }
}
