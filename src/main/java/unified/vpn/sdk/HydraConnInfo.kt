package unified.vpn.sdk

data class HydraConnInfo(
    /** Domain part of a server address. */
    val domain: String = "",
) {
    /**
     * Declared outside the constructor, so equals, hashCode, toString and copy ignore the
     * collected IPs.
     */
    val allIps = arrayListOf<String>()

    /**
     * @return first element in [allIps] or an empty [String]
     * if [allIps] buffer is empty.
     */
    fun getIp() = if (allIps.isEmpty()) "" else allIps[0]

    /**
     * @return `true` if [allIps] can not provide any IP address, or `false` otherwise
     */
    fun isEmpty() = allIps.isEmpty()

    /**
     * @return the result of adding [ip] to [allIps].
     */
    fun addIp(
        ip: String,
    ): Boolean {
        return allIps.add(ip)
    }
}
