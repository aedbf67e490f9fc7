/*
 * Gson-mapped credentials response that turns snake_case JSON keys into camelCase properties. It
 * nests lists of server and proxy entities, a config entity and a routes config. Only createTime
 * and expireTime are non-null Long values. Only userCountry and userCountryRegion are var, so they
 * can be reassigned after parsing. The routes key comes from PartnerApiContract, so both places
 * share one string.
 */
package unified.vpn.sdk

import com.google.gson.annotations.SerializedName

data class PartnerApiCredentialsEntity(
    @SerializedName("protocol")
    val protocol: String?,
    @SerializedName("username")
    val username: String?,
    @SerializedName("password")
    val password: String?,
    @SerializedName("cert")
    val cert: String?,
    @SerializedName("ipaddr")
    val ipaddr: String?,
    @SerializedName("openvpn_cert")
    val openVpnCert: String?,
    @SerializedName("client_ip")
    val clientIp: String?,
    @SerializedName("create_time")
    val createTime: Long,
    @SerializedName("expire_time")
    val expireTime: Long,
    @SerializedName("hydra_cert")
    val hydraCert: String?,
    @SerializedName("user_country")
    var userCountry: String?,
    @SerializedName("user_country_region")
    var userCountryRegion: String?,
    @SerializedName("servers")
    val servers: List<CredentialsServerEntity>?,
    @SerializedName("proxy")
    val proxy: List<CredentialsProxyEntity>?,
    @SerializedName("config")
    val config: PartnerApiConfigEntity?,
    @SerializedName(PartnerApiContract.Fields.HYDRA_ROUTES)
    val hydraRoutes: HydraRoutesConfig?
)
