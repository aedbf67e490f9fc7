package unified.vpn.sdk;

import android.os.Bundle;

/**
 * An event the Tracker hands to its delegate: a name and its parameters.
 */
public abstract class EventBase {

    private final String eventName;

    protected EventBase(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }

    public abstract Bundle getTrackingBundle();
}
