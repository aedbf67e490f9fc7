/*
 * Reads typed Parcelable and Serializable values from a Bundle on any API level. From API 33 it
 * uses the class-checked getters, and below that it uses the older untyped getters followed by an
 * unchecked cast.
 */
package unified.vpn.sdk;

import android.os.Build;
import android.os.Parcelable;

import java.io.Serializable;

public final class BundleExtentionsKt {
    public static final <T extends Parcelable> T getParcelableCompat(android.os.Bundle bundle, String key, Class<T> clazz) {
        Parcelable parcelable;
        // the class-checked overload is only available from API 33
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            parcelable = bundle.getParcelable(key, clazz);
        } else {
            parcelable = bundle.getParcelable(key);
        }
        // Below API 33 the cast to T is erased, so a stored value of another Parcelable type fails
        // with ClassCastException at the caller, not here.
        return (T) parcelable;
    }

    public static final <T extends Serializable> T getSerializableCompat(android.os.Bundle bundle, String key, Class<T> clazz) {
        Serializable serializable;
        // the class-checked overload is only available from API 33
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            serializable = bundle.getSerializable(key, clazz);
        } else {
            serializable = bundle.getSerializable(key);
            if (!(serializable instanceof Serializable))
                serializable = null;
        }
        // A missing key gives null on both paths.
        return (T) serializable;
    }
}
