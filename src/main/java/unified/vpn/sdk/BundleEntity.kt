/*
 * Gson model of a bundle: numeric id, optional name, and device and session limits read from
 * snake_case JSON keys.
 */
package unified.vpn.sdk

import com.google.gson.annotations.SerializedName

data class BundleEntity(
    @field:SerializedName("id")
    val id: Long,
    @field:SerializedName("name")
    val name: String?,
    @field:SerializedName("devices_limit")
    val devicesLimit: Long,
    @field:SerializedName("sessions_limit")
    val sessionsLimit: Long,
)
