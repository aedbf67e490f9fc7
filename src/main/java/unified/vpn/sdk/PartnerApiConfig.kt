package unified.vpn.sdk

/**
 * The transport config text that came with credentials, and its version.
 */
data class PartnerApiConfig(
    val version: String,
    val data: String
)
