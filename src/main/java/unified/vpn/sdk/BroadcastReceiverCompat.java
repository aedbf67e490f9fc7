/*
 * Empty interface that declares no members, so implementing it adds no methods to a class.
 */
package unified.vpn.sdk;

interface BroadcastReceiverCompat {
}
