/*
 * Carries received and sent byte counts, and parcels them as two longs with rx first.
 */
package unified.vpn.sdk;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The VPN's traffic so far: bytes received and sent.
 */
public class VpnTrafficEvent implements Parcelable {

    private final long rx;
    private final long tx;

    public VpnTrafficEvent(long rx, long tx) {
        this.rx = rx;
        this.tx = tx;
    }

    public long getRx() {
        return rx;
    }

    public long getTx() {
        return tx;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is rx then tx, which is the reverse of TrafficListener's parameter order.
        dest.writeLong(rx);
        dest.writeLong(tx);
    }
}
