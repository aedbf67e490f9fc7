/*
 * Gson-mapped config pair of nullable version and data strings.
 */
package unified.vpn.sdk

import com.google.gson.annotations.SerializedName

data class PartnerApiConfigEntity(
    @SerializedName("version")
    val version: String?,
    @JvmField
    @SerializedName("data")
    val data: String?
)
