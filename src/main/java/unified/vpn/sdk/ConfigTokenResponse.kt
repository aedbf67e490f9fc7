/*
 * Holds a JSON-read token with its creation and expiry times, and reports whether it counts as
 * expired.
 */
package unified.vpn.sdk

import com.google.gson.annotations.SerializedName

data class ConfigTokenResponse(
    @field:SerializedName("create_time") val creationTime: Long,
    @field:SerializedName("expire_time") val expireTime: Long,
    @field:SerializedName("token") val token: String
) {

    val expireTimeMs: Long
        get() = expireTime * 1000

    /**
     * expire_time is in seconds, so e.g. 100 becomes 100000 ms, and the token counts as expired
     * once now passes 100000 minus TOKEN_WINDOW.
     */
    fun isExpired(): Boolean = expireTimeMs - TokenContract.TOKEN_WINDOW < System.currentTimeMillis()
}
