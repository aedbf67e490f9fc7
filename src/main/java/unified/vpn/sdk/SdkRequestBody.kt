/*
 * Models a request body as raw JSON text, form fields or no body; the overloaded create factories
 * pick the case from the argument type.
 */
package unified.vpn.sdk

/**
 * Request body.
 */
sealed interface SdkRequestBody {
    data class JsonBody(val data: String) : SdkRequestBody
    data class FormBody(val fields: Map<String, String>) : SdkRequestBody
    data object Empty : SdkRequestBody

    companion object {
        fun empty(): SdkRequestBody = Empty

        /** Raw JSON string. */
        fun create(data: String): SdkRequestBody = JsonBody(data)

        /** Form fields. */
        fun create(params: Map<String, String>): SdkRequestBody = FormBody(params)
    }
}
