/*
 * Turns any JSON element into SerializableStringData holding its text form, and gives null for a
 * JSON null or when the conversion throws, which is logged.
 */
package unified.vpn.sdk

import g8.JsonDeserializationContext
import g8.JsonDeserializer
import g8.JsonElement
import g8.JsonNull
import java.lang.reflect.Type

internal class SerializableStringDataAdapter : JsonDeserializer {

    companion object {
        val LOGGER = Logger.create("SerializableStringDataTAF")
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): SerializableStringData? {
        return try {
            if (json === JsonNull.INSTANCE) {
                return null
            }

            // Objects and arrays are kept as their toString() text rather than mapped to fields.
            SerializableStringData(json.toString())
        } catch (e: Exception) {
            LOGGER.error(e)
            null
        }
    }
}
