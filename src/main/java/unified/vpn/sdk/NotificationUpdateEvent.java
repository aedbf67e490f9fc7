/*
 * Carries no data: it writes nothing to the parcel, so its type alone is the message.
 */
package unified.vpn.sdk;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The notification config changed.
 */
public class NotificationUpdateEvent implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
