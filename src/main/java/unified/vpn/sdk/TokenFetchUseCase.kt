/*
 * Trades the provided access token through TokenApi for config token data, stores that data, and
 * returns its token string.
 */
package unified.vpn.sdk

import android.os.Bundle

class TokenFetchUseCase(
    private val tokenApi: TokenApi,
    private val tokenRepository: AccessTokenProvider,
    private val configStorageRepository: ConfigStorageRepository
) {
    suspend fun load(params: Map<String, String>?, bundle: Bundle): Result<String> {
        val accessToken = tokenRepository.provide()
        // An empty access token returns an empty success at once, with no request made.
        if (accessToken.isEmpty()) return Result.success("")
        return tokenApi.load(accessToken, params, bundle).map {
            configStorageRepository.saveTokenData(it)
            it.token
        }
    }
}
