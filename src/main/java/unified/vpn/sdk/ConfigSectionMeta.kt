/*
 * Holds a section's id list, which Gson maps to the "ids" key.
 */
package unified.vpn.sdk

import com.google.gson.annotations.SerializedName

internal data class ConfigSectionMeta(
    @field:SerializedName("ids") val ids: List<String>
)
