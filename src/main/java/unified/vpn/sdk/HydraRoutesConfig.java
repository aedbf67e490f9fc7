/*
 * Carries a raw Hydra routes config string across Android parcels.
 */
package unified.vpn.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public class HydraRoutesConfig implements Parcelable {

    final String rawConfig;


    public HydraRoutesConfig(String rawConfig) {
        this.rawConfig = rawConfig;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.rawConfig);
    }

    /**
     * Must read fields in the order writeToParcel writes them. With a single string, a null
     * rawConfig comes back as null.
     */
    public HydraRoutesConfig(Parcel in) {
        this.rawConfig = in.readString();

    }

    /**
     * Parcel uses this creator to rebuild instances and arrays, as Parcelable requires.
     */
    public static final Creator<HydraRoutesConfig> CREATOR = new Creator<HydraRoutesConfig>() {
        public HydraRoutesConfig createFromParcel(Parcel source) {
            return new HydraRoutesConfig(source);
        }

        public HydraRoutesConfig[] newArray(int size) {
            return new HydraRoutesConfig[size];
        }
    };
}
