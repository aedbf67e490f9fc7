/*
 * Detailed connection-start event, reported as "connection_start_detailed", that extends the start
 * event's tracking bundle with an optional network availability, a details string and the
 * duration, all set through setters that return this.
 */
package unified.vpn.sdk;

import android.os.Bundle;

class EventConnectionStartDetailed extends EventConnectionStart {

    /**
     * This hides the parent's field. The overridden setDuration writes both, so getDuration reads
     * the value set.
     */
    private long durationMs = 0L;
    private String details = "";

    /**
     * Marks that no availability was set; the exact float comparison holds because the field only
     * ever gets this constant or a value passed to the setter.
     */
    private static final float UNDEFINED = -1.0f;

    private float networkAvailability;

    public EventConnectionStartDetailed() {
        super("connection_start_detailed");
        this.networkAvailability = UNDEFINED;
    }

    @Override
    public Bundle getTrackingBundle() {
        Bundle bundle = super.getTrackingBundle();

        // Only values other than -1.0 are written, so the key is left out when the setter was
        // never called.
        if (networkAvailability != UNDEFINED) {
            bundle.putFloat("network_availability", networkAvailability);
        }
        putString(bundle, "details", details);
        // Puts "duration" again after the parent did; setDuration keeps both fields equal, so the
        // later put writes the same number.
        bundle.putLong("duration", durationMs);
        return bundle;
    }

    @Override
    public EventConnectionStartDetailed setDuration(long durationMs) {
        // Updates the parent's field too, so the parent's getDuration and bundle match this
        // class's value.
        super.setDuration(durationMs);
        this.durationMs = durationMs;
        return this;
    }

    public EventConnectionStartDetailed setDetails(String details) {
        this.details = details;
        return this;
    }

    public EventConnectionStartDetailed setNetworkAvailability(float networkAvailability) {
        this.networkAvailability = networkAvailability;
        return this;
    }
}
