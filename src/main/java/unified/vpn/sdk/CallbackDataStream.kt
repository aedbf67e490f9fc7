/*
 * HTTP response that carries the raw body stream, its status code and an optional API id.
 */
package unified.vpn.sdk

import java.io.InputStream

class CallbackDataStream(
    @JvmField val stream: InputStream,
    override val httpCode: Int,
    val apiId: String? = null
) : GenericHttpResponse
