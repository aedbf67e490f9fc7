/*
 * Gson-mapped DNS server record holding a name and a label, printed field by field in toString.
 */
package unified.vpn.sdk

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DnsServerEntity(
    @SerializedName("name") val name: String?,
    @SerializedName("label") val label: String?
) {

    override fun toString(): String {
        return "DnsServerEntity(name=$name, label=$label)"
    }
}
