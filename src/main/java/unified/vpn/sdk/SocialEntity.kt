/*
 * Gson-mapped pair of nullable values read from the "email" and "vpnhub" keys.
 */
package unified.vpn.sdk

import com.google.gson.annotations.SerializedName

data class SocialEntity(
    @SerializedName("email")
    val email: String?,
    @SerializedName("vpnhub")
    val vpnHub: String?
)
