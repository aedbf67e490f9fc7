package unified.vpn.sdk

import h8.b_2

/**
 * All three lists are nullable, so an absent key yields null, not empty.
 */
data class AvailableLocationsEntity(
    @field:b_2("locations") val locations: List<LocationEntity>?,
    @field:b_2("dns_servers") val dnsServers: List<DnsServerEntity>?,
    @field:b_2("profiles") val profiles: List<LocationProfileEntity>?
)
