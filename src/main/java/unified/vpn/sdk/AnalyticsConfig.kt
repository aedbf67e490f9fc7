/*
 * Gson model of analytics settings: a topic and the JSON "urls" list read as domains.
 */
package unified.vpn.sdk

import com.google.gson.annotations.SerializedName

data class AnalyticsConfig(
    @field:SerializedName("topic")
    val topic: String,
    @field:SerializedName("urls")
    val domains: List<String>
)
