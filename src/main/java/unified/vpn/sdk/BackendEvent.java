/*
 * An EventBase that carries an event name and a string map, and hands that map back unchanged from
 * getTrackingBundle.
 */
package unified.vpn.sdk;

import java.util.Map;

public final class BackendEvent extends EventBase {
    private final Map<String, String> trackingBundle;

    public BackendEvent(String eventName, Map<String, String> trackingBundle) {
        super(eventName);
        this.trackingBundle = trackingBundle;
    }

    @Override
    public Map<String, String> getTrackingBundle() {
        return trackingBundle;
    }
}
