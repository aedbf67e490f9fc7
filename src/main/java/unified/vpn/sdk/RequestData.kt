/*
 * Carries request params and section flags, and turns them into a key string that stays the same
 * whatever order the map entries came in, because both key sets are sorted first.
 */
package unified.vpn.sdk

import com.google.gson.annotations.SerializedName
import java.util.TreeSet

data class RequestData(
    @SerializedName("params") val params: Map<String, String>,
    @SerializedName("typedSections") val sections: Map<String, Boolean>
) {

    fun paramsHash(): String {
        // Сортируем в лексикографическом порядке
        val sortedParams = params.keys
            .sorted()
            .joinToString(",") { key -> "$key=${params[key]}" }

        val sortedSections = sectionKeys()
            .joinToString(",") { name -> "$name=${sections[name]}" }

        // For example, params {b=2, a=1} with sections {x=true} give "a=1,b=2_x=true"; empty maps
        // give "_".
        return buildString {
            append(sortedParams)
            append("_")
            append(sortedSections)
        }
    }

    /**
     * The TreeSet sorts names in natural order, which is what keeps the sections part of
     * paramsHash in a fixed order.
     */
    fun sectionKeys(): Set<String> = sections.keys.toCollection(TreeSet())
}
