package valtavel.vpnmaster.vpnforgames.model

/**
 * Data-class equality and copy cover all ten fields.
 */
data class RemoteConfig(
    @JvmField val name: String,
    @JvmField val idAM: String,
    @JvmField val idFB: String,
    @JvmField val nativeType: String,
    @JvmField val show: Boolean,
    @JvmField val counter: Int,
    @JvmField val adSource: String,
    @JvmField val dialogShow: Boolean,
    @JvmField val dialogTime: Int,
    @JvmField val loadAgain: Boolean,
)
