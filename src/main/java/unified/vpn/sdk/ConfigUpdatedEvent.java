/*
 * Carries no data: writeToParcel writes nothing and describeContents is 0, so a parcel only
 * conveys that the event happened.
 */
package unified.vpn.sdk;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The SDK's stored config changed.
 */
public class ConfigUpdatedEvent implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
