package unified.vpn.sdk

import h8.b_2

/**
 * Limits arrive as the serialized keys devices_limit and sessions_limit.
 */
data class BundleEntity(
    @field:b_2("id")
    val id: Long,
    @field:b_2("name")
    val name: String?,
    @field:b_2("devices_limit")
    val devicesLimit: Long,
    @field:b_2("sessions_limit")
    val sessionsLimit: Long,
)
