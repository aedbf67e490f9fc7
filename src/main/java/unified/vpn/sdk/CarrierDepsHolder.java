/*
 * Holds carrier VPN and backend instances in two mutable maps keyed by string.
 */
package unified.vpn.sdk;

import java.util.HashMap;
import java.util.Map;

class CarrierDepsHolder {

    final Map<String, CarrierVpn> vpns = new HashMap<>();
    final Map<String, CarrierBackend> backends = new HashMap<>();

    public CarrierDepsHolder() {}
}
