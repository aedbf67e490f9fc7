/*
 * Gson-mapped proxy entry: JSON keys ip4 and ip6 fill address4 and address6, and every field
 * except port may be null.
 */
package unified.vpn.sdk

import com.google.gson.annotations.SerializedName

public data class CredentialsProxyEntity(
    @SerializedName("ip4") public val address4: String?,
    @SerializedName("port") public val port: Int,
    @SerializedName("sni") public val sni: String?,
    @SerializedName("headers") public val headers: Map<String, String>?,
    @SerializedName("ip6") public val address6: String?
)
