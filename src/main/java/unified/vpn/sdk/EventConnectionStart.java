/*
 * Connection-start event that adds its duration, zero unless set, to the parent's tracking bundle
 * under "duration"; setDuration returns this so calls chain.
 */
package unified.vpn.sdk;

import android.os.Bundle;

class EventConnectionStart extends EventConnection {

    private long durationMs = 0L;

    public EventConnectionStart() {
        this("connection_start");
    }

    public EventConnectionStart(String name) {
        super(name);
    }

    @Override
    public Bundle getTrackingBundle() {
        Bundle bundle = super.getTrackingBundle();
        bundle.putLong("duration", durationMs);
        return bundle;
    }

    public long getDuration() {
        return durationMs;
    }

    public EventConnectionStart setDuration(long durationMs) {
        this.durationMs = durationMs;
        return this;
    }
}
