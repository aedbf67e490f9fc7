/*
 * Gson model of an available-locations reply; any of its three lists is null when its JSON key is
 * absent.
 */
package unified.vpn.sdk

import com.google.gson.annotations.SerializedName

internal data class AvailableLocationsEntity(
    @field:SerializedName("locations") val locations: List<LocationEntity>?,
    @field:SerializedName("dns_servers") val dnsServers: List<DnsServerEntity>?,
    @field:SerializedName("profiles") val profiles: List<LocationProfileEntity>?
)
