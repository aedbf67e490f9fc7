package unified.vpn.sdk

/**
 * An HTTP answer, reduced to what the URL rotator judges a backend URL by.
 */
interface GenericHttpResponse {
    val httpCode: Int
}
