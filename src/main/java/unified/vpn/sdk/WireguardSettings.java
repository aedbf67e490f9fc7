/*
 * Holds one int, the number of seconds between traffic and handshake reports in a session. It is a
 * Parcelable so it can travel inside the credentials' custom-params Bundle.
 */
package unified.vpn.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public class WireguardSettings implements Parcelable {
    public final int trafficCalcIntervalSeconds;

    public WireguardSettings(int trafficCalcIntervalSeconds) {
        this.trafficCalcIntervalSeconds = trafficCalcIntervalSeconds;
    }

    @Override
    public String toString() {
        return "WireguardSettings{" +
                "trafficCalcIntervalSeconds=" + trafficCalcIntervalSeconds +
                '}';
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write here and the read in the Parcel constructor must keep the same single int in
        // the same order.
        dest.writeInt(this.trafficCalcIntervalSeconds);
    }

    public WireguardSettings(Parcel in) {
        this.trafficCalcIntervalSeconds = in.readInt();
    }

    /**
     * Bundle.getParcelable uses this creator to rebuild the settings from a parcel.
     */
    public static final Creator<WireguardSettings> CREATOR = new Creator<WireguardSettings>() {
        @Override
        public WireguardSettings createFromParcel(Parcel source) {
            return new WireguardSettings(source);
        }

        @Override
        public WireguardSettings[] newArray(int size) {
            return new WireguardSettings[size];
        }
    };
}
