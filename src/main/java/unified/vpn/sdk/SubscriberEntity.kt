/*
 * Holds a subscriber record parsed by Gson from JSON. Each property is bound to its snake_case key
 * through a field-level SerializedName. The nested bundle, social and purchase objects are parsed
 * into their own entity types.
 */
package unified.vpn.sdk

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * The four Long properties are non-null, while every String, Date and nested object may be null
 * when the JSON lacks it.
 */
data class SubscriberEntity(
    @field:SerializedName("id") val id: Long,
    @field:SerializedName("name") val name: String?,
    @field:SerializedName("auth_method") val authMethod: String?,
    @field:SerializedName("given_name") val givenName: String?,
    @field:SerializedName("condition") val condition: Long,
    @field:SerializedName("extref") val extref: String?,
    @field:SerializedName("bundle") val bundle: BundleEntity?,
    @field:SerializedName("activated_devices") val activatedDevices: Long,
    @field:SerializedName("active_sessions") val activeSessions: Long,
    @field:SerializedName("carrier_id") val carrierId: String?,
    @field:SerializedName("registration_time") val registrationTime: Date?,
    @field:SerializedName("connection_time") val connectionTime: Date?,
    @field:SerializedName("locale") val locale: String?,
    @field:SerializedName("social") val social: SocialEntity?,
    @field:SerializedName("purchases") val purchases: List<PurchaseEntity>?
)
