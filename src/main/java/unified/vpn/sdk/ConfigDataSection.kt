/*
 * Gson model of one config section, whose error, version and ids may each be null.
 */
package unified.vpn.sdk

import com.google.gson.annotations.SerializedName

data class ConfigDataSection(
    @SerializedName("error")
    val error: String?,

    @SerializedName("version")
    val version: String?,

    @SerializedName("ids")
    val ids: List<String>?
)
