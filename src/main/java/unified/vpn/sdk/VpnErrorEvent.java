/*
 * Wraps a VpnException as a Parcelable event.
 */
package unified.vpn.sdk;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The VPN reported an error.
 */
public class VpnErrorEvent implements Parcelable {

    private final VpnException error;

    public VpnErrorEvent(VpnException error) {
        this.error = error;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The exception goes into the parcel through Java serialization, which every Exception
        // supports.
        dest.writeSerializable(error);
    }
}
