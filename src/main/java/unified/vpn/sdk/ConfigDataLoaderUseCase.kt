/*
 * Loads carrier config data through TokenApi.check, making up to three attempts, each with a
 * freshly obtained token. Every attempt sends the caller's headers plus app and SDK versions. It
 * returns the first successful response, or null when the token is empty or no attempt succeeds.
 */
package unified.vpn.sdk

import android.os.Bundle
import java.net.HttpURLConnection

internal class ConfigDataLoaderUseCase(
    private val logger: Logger,
    private val validTokenUseCase: ValidTokenUseCase,
    private val tokenApi: TokenApi,
    private val appVersion: String,
    private val sdkVersion: String
) {

    suspend fun load(
        cdmsHeaders: Map<String, String>,
        bundle: Bundle,
        configSession: Map<String, String>
    ): ConfigDataResponse? {
        // The counter runs 0, 1, 2, so at most three calls are made, and a failed result or a
        // thrown error each uses up one attempt.
        var attempts = 0
        while (attempts < MAX_FETCH_ATTEMPTS) {
            try {
                val validToken = validTokenUseCase.refreshToken(bundle)
                // An empty token ends loading right away with null and does not retry.
                if (validToken.isEmpty()) {
                    return null
                }
                val additionalHeaders = LinkedHashMap<String, String>()
                additionalHeaders.putAll(cdmsHeaders)
                // These are added after cdmsHeaders, so they replace any same-named keys supplied
                // by the caller.
                additionalHeaders.putAll(
                    mapOf(
                        "app_version" to appVersion,
                        "sdk_version" to sdkVersion
                    )
                )
                val result = tokenApi.check(
                    authorization = validToken,
                    data = configSession,
                    headers = additionalHeaders,
                    extras = bundle
                )
                // Exits load with the successful response and skips the remaining attempts.
                result.onSuccess { return it }
                result.onFailure { throwable ->
                    if (throwable is PartnerApiException) {
                        if (throwable.code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                            // A 401 clears the token, so the next attempt's refreshToken call
                            // cannot reuse the rejected one.
                            validTokenUseCase.reset()
                        }
                    }
                }
            } catch (e: Throwable) {
                // Errors from the token refresh or the API call are logged and then count as a
                // spent attempt.
                logger.error(e)
            }
            attempts++
        }
        return null
    }

    private companion object {
        const val MAX_FETCH_ATTEMPTS = 3
    }
}
