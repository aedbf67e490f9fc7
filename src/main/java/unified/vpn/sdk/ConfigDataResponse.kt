/*
 * Gson model of a config response, holding named sections that may be null and a ttl.
 */
package unified.vpn.sdk

import com.google.gson.annotations.SerializedName

data class ConfigDataResponse(
    @SerializedName("configs")
    val configs: @JvmSuppressWildcards Map<String, ConfigDataSection>?,
    @SerializedName("ttl")
    val ttl: Long
)
