package unified.vpn.sdk

import com.google.gson.annotations.SerializedName

/**
 * ────────────────────────────────────────────────────────────────
 *  RemainingTrafficEntity ‑– «снимок» остатка трафика
 * ────────────────────────────────────────────────────────────────
 */
data class RemainingTrafficEntity(
    @SerializedName("result")           val result: String,
    @SerializedName("traffic_start")    val trafficStart: Long,
    @SerializedName("traffic_limit")    val trafficLimit: Long,
    @SerializedName("traffic_used")     val trafficUsed: Long,
    @SerializedName("traffic_remaining") val trafficRemaining: Long
)
