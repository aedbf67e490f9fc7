/*
 * Receives bus events untyped, as Object, so an implementation sorts them by type.
 */
package unified.vpn.sdk;

public interface BusListener {

    void onReceiveEvent(Object event);
}
