/*
 * Converts a Parcelable to and from Base64 text by marshalling it through a Parcel taken from the
 * pool; write and read are inverse steps.
 */
package unified.vpn.sdk;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

public class DataParcel {

    private static final Logger LOGGER = Logger.create("DataParcel");

    public static <T extends Parcelable> T read(String value, Class<T> clazz) {
        byte[] data = Base64.decode(value, Base64.DEFAULT);
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(data, 0, data.length);
            // Unmarshalling leaves the position at the end of the data, so it must be set back to
            // the start before reading.
            parcel.setDataPosition(0);
            return parcel.readParcelable(clazz.getClassLoader());
        } catch (Throwable e) {
            LOGGER.error(e);
            // A failure while unmarshalling or reading is logged and returned as null.
            return null;
        } finally {
            parcel.recycle();
        }
    }


    public static String write(Parcelable parcelable) {
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(parcelable, 0);
        byte[] data = parcel.marshall();
        parcel.recycle();
        return new String(Base64.encode(data, Base64.DEFAULT));
    }

}
