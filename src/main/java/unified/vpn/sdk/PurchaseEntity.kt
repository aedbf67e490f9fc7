/*
 * Gson-mapped purchase record with a numeric id, a nullable type and a numeric checkTime.
 */
package unified.vpn.sdk

import com.google.gson.annotations.SerializedName

data class PurchaseEntity(
    @SerializedName("id")
    val id: Long,

    @SerializedName("type")
    val type: String?,

    @SerializedName("checkTime")
    val checkTime: Long
)
