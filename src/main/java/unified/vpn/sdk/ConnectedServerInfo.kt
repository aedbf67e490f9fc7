/*
 * Plain value pair of a server IP string and a country string.
 */
package unified.vpn.sdk

data class ConnectedServerInfo(
    val ip: String,
    val country: String
)
