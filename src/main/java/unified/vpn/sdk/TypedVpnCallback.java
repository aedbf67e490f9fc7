/*
 * VpnCallback base that keeps the Parcelable result class at runtime, because generics erase T, so
 * callers can read it through getType.
 */
package unified.vpn.sdk;

import android.os.Parcelable;

public abstract class TypedVpnCallback<T extends Parcelable> implements VpnCallback<T> {

    private final Class<T> type;

    public TypedVpnCallback(Class<T> type) {
        this.type = type;
    }

    public Class<T> getType() {
        return type;
    }
}
