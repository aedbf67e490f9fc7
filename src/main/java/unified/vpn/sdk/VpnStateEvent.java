/*
 * Carries one VpnState through a parcel as the constant's name string.
 */
package unified.vpn.sdk;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The VPN's state changed.
 */
public class VpnStateEvent implements Parcelable {

    private final VpnState state;

    public VpnStateEvent(VpnState state) {
        this.state = state;
    }

    public VpnState getVpnState() {
        return state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the name is written, so renaming a constant changes what gets parcelled.
        dest.writeString(state.name());
    }
}
