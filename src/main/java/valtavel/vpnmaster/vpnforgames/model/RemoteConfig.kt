package valtavel.vpnmaster.vpnforgames.model

/**
 * Data-class equality and copy cover all seven fields.
 */
data class RemoteConfig(
    val name: String,
    val id: String,
    val show: Boolean,
    val counter: Int,
    val dialogShow: Boolean,
    val dialogTime: Int,
    val loadAgain: Boolean,
)
