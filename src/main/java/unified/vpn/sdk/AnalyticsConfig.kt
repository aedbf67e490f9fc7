package unified.vpn.sdk

import h8.b_2

/**
 * The serialized key "urls" is read into domains.
 */
data class AnalyticsConfig(
    @field:b_2("topic")
    val topic: String,
    @field:b_2("urls")
    val domains: List<String>
)
