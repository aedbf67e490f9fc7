/*
 * Pairs a list of names with a list of reconnect exception handlers.
 */
package unified.vpn.sdk

data class TransportConfigWithExceptionHandlers(
    val names: List<String>,
    val handlers: List<ReconnectExceptionHandler>
)
