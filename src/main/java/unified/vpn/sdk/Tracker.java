/*
 * Singleton that forwards each EventBase's name and tracking bundle to a replaceable
 * TrackerDelegate; events are dropped by a no-op delegate until setTrackerDelegate is called.
 */
package unified.vpn.sdk;

import android.os.Bundle;

import java.util.Objects;

public class Tracker {

    public static final Tracker INSTANCE = new Tracker();

    // no-op until a delegate is set
    private TrackerDelegate trackerDelegate = (name, bundle) -> {
    };

    public interface TrackerDelegate {
        void track(String eventName, Bundle bundle);
    }

    public void track(EventBase baseEvent) {
        String eventName = baseEvent.getEventName();
        // A null event name throws NullPointerException before the delegate sees the event.
        Objects.requireNonNull(eventName);
        trackerDelegate.track(eventName, baseEvent.getTrackingBundle());
    }


    /**
     * Passing null here makes every later track call throw NullPointerException.
     */
    public void setTrackerDelegate(TrackerDelegate trackerDelegate) {
        this.trackerDelegate = trackerDelegate;
    }
}
