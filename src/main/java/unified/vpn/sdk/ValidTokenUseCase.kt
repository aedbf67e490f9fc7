/*
 * Returns the stored config token while it is unexpired; otherwise it blocks to fetch a new one
 * and then reads storage again.
 */
package unified.vpn.sdk

import android.os.Bundle
import kotlinx.coroutines.runBlocking

class ValidTokenUseCase(
    private val readTokenUseCase: ConfigTokenUseCase,
    private val tokenFetchUseCase: TokenFetchUseCase
) {

    fun refreshToken(analyticsBundle: Bundle): String {
        val token = readTokenUseCase.read()
        return if (token != null && !token.isExpired) {
            token.token
        } else {
            // Missing or expired token: fetch a new one and read it back from storage
            runBlocking {
                tokenFetchUseCase.load(
                    params = emptyMap(),
                    TokenApiAnalytics.forTokenRequest(analyticsBundle, token)
                )
            }
            readTokenUseCase.read()?.token.orEmpty()
        }
    }

    fun reset() {
        readTokenUseCase.reset()
    }
}
