package unified.vpn.sdk

import com.google.gson.annotations.SerializedName

/**
 * This class implements the representation for requesting a VPN session.
 *
 * @param virtualLocation The virtual location to which you want to connect.
 *
 * @param reason The reason to start the VPN session.
 *
 * @param appPolicy Defines the app packages policy for the VPN session.
 *
 * @param killSwitchEnabled Defines whether the VPN session shall be started with kill switch enabled.
 *
 * @param captivePortalBlockBypass Defines whether the VPN session shall bypass the captive portal connection block.
 *
 * @param extras Contains more user defined parameters.
 *
 * @param analyticsExtras Contains arbitrary parameters that shall be passed to the analytics system.
 */
data class VpnSessionRequest(
    @SerializedName("virtual-location")
    val virtualLocation: String,
    @SerializedName("reason")
    val reason: String,
    @SerializedName("app-policy")
    val appPolicy: AppPolicy,
    @SerializedName("kill-switch-enabled")
    val killSwitchEnabled: Boolean,
    @SerializedName("captive-portal-block-bypass")
    val captivePortalBlockBypass: Boolean,
    @SerializedName("extras")
    val extras: Map<String, String?>,
    @SerializedName("analytics-extras")
    val analyticsExtras: Map<String, String?>
) {
    /**
     * Tool method to update request easily
     */
    fun update(
        reason: String? = null,
        extras: Map<String, String>? = null
    ): VpnSessionRequest {
        // Works on a copy, so this request's extras are left unchanged.
        val newExtras = this.extras.toMutableMap()
        extras?.let {
            // Passed keys override existing ones. For example, {a=1, caid=x} updated with {caid=y}
            // gives {a=1, caid=y}.
            newExtras.putAll(it)
        }
        // A null reason keeps the current one, and all other fields, including analyticsExtras,
        // carry over unchanged.
        return copy(
            reason = reason ?: this.reason,
            extras = newExtras
        )
    }
}
