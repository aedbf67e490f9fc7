package unified.vpn.sdk;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;

/**
 * A carrier's VPN went through a network switch: the state it was in, and the carrier's client.
 */
public class StateSwitchEvent implements Parcelable {

    private final Pair<VpnState, ClientInfo> state;

    public StateSwitchEvent(VpnState vpnState, ClientInfo clientInfo) {
        this.state = new Pair<>(vpnState, clientInfo);
    }

    public Pair<VpnState, ClientInfo> getState() {
        return state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(state.first.name());
        dest.writeString(state.second.getCarrierId());
    }
}
