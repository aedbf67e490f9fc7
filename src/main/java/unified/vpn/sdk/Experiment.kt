package unified.vpn.sdk

import o8.b_2

/**
 * Without arguments, name is empty and group is "A".
 */
data class Experiment(
    @field:b_2("test_id") val name: String = "",
    @field:b_2("group_id") val group: String = "A"
)
