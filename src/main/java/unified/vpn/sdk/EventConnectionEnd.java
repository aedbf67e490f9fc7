/*
 * Connection-end event that carries a duration and the bytes in and out, set through setters that
 * return this so calls chain. It extends the parent's tracking bundle with the duration as a long
 * under "duration", and packs both byte counts into one JSON string under "traffic".
 */
package unified.vpn.sdk;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

class EventConnectionEnd extends EventConnection {

    private long durationMs;
    private long bytesIn;
    private long bytesOut;

    public EventConnectionEnd() {
        this("connection_end");
    }

    /**
     * Takes the event name so a subclass can report under its own name.
     */
    public EventConnectionEnd(String name) {
        super(name);
    }

    @Override
    public Bundle getTrackingBundle() {
        Bundle bundle = super.getTrackingBundle();
        bundle.putLong("duration", durationMs);

        // For example, bytesIn 10 and bytesOut 20 give {"bytes_in":10,"bytes_out":20}.
        JSONObject traffic = new JSONObject();
        // The keys are non-null literals, so put is not expected to throw here; the catch only
        // meets the checked exception.
        try {
            traffic.put("bytes_in", bytesIn);
            traffic.put("bytes_out", bytesOut);
        } catch (JSONException ignored) {
        }

        putString(
                bundle,
                "traffic",
                traffic.toString()
        );

        return bundle;
    }

    public long getDuration() {
        return durationMs;
    }

    public long getBytesIn() {
        return bytesIn;
    }

    public long getBytesOut() {
        return bytesOut;
    }

    public EventConnectionEnd setDuration(long durationMs) {
        this.durationMs = durationMs;
        return this;
    }

    public EventConnectionEnd setBytesIn(long bytesIn) {
        this.bytesIn = bytesIn;
        return this;
    }

    public EventConnectionEnd setBytesOut(long bytesOut) {
        this.bytesOut = bytesOut;
        return this;
    }
}
