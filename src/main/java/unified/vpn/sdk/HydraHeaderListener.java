/*
 * Callback that receives a header name and its value through onHdr.
 */
package unified.vpn.sdk;

public interface HydraHeaderListener {
    void onHdr(String name, String value);
}
