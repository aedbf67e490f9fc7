package unified.vpn.sdk

import o8.b_2

data class ConfigTokenResponse(
    @field:b_2("create_time") val creationTime: Long,
    @field:b_2("expire_time") val expireTime: Long,
    @field:b_2("token") val token: String
) {

    /**
     * expire_time is in seconds, so 1700 becomes 1700000 ms.
     */
    val expireTimeMs: Long
        get() = expireTime * 1000

    /**
     * Counts as expired once the current time is within TOKEN_WINDOW ms of expiry.
     */
    fun isExpired(): Boolean = expireTimeMs - TokenContract.TOKEN_WINDOW < System.currentTimeMillis()
}
