package unified.vpn.sdk

/**
 * One VPN server of a credentials answer.
 */
data class CredentialsServer(
    val name: String,
    val address: String,
    val port: Int,
    val country: String
)
