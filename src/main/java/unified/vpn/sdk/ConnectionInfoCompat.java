/*
 * Wraps a possibly null NetworkInfo and answers connection queries from it, treating a missing
 * NetworkInfo as disconnected with type TYPE_DUMMY. Equality accepts any ConnectionInfo and
 * compares the NetworkInfo values field by field: extra info, detailed state, state and type;
 * subclasses add further checks on top of this.
 */
package unified.vpn.sdk;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

class ConnectionInfoCompat implements ConnectionInfo {

    final NetworkInfo networkInfo;

    public ConnectionInfoCompat(@Nullable NetworkInfo networkInfo) {
        this.networkInfo = networkInfo;
    }

    /**
     * Null-safe string equality: two nulls match, while one null against a value does not.
     */
    private static boolean compareStrings(@Nullable String a, @Nullable String b) {
        if (a == null && b == null) {
            return true;
        }

        if (a == null || b == null) {
            return false;
        }

        return a.equals(b);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (o instanceof ConnectionInfo) {
            ConnectionInfo that = (ConnectionInfo) o;
            NetworkInfo own = this.networkInfo;
            NetworkInfo other = that.getNetworkInfo();

            // Two wrappers with no NetworkInfo are equal, while one missing against one present is
            // not.
            if (own == null && other == null) {
                return true;
            }

            if (own == null || other == null) {
                return false;
            }

            return compareStrings(own.getExtraInfo(), other.getExtraInfo())
                    && own.getDetailedState() == other.getDetailedState()
                    && own.getState() == other.getState()
                    && own.getType() == other.getType();
        }
        // Objects that aren't ConnectionInfo fall through to reference equality, which cannot hold
        // here, so the result is false.
        return super.equals(o);
    }

    @Override
    public int getNetworkType() {
        return networkInfo != null ? networkInfo.getType() : ConnectivityManager.TYPE_DUMMY;
    }

    @Override
    public int hashCode() {
        // Hashes the fields that equals compares, so equal wrappers hash alike.
        return networkInfo != null ? java.util.Objects.hash(networkInfo.getExtraInfo(), networkInfo.getDetailedState(),
                networkInfo.getState(), networkInfo.getType()) : 0;
    }

    @Override
    public boolean isConnected() {
        // A missing NetworkInfo reports not connected instead of throwing.
        return networkInfo != null && networkInfo.isConnected();
    }

    @NonNull
    @Override
    public String toString() {
        return "NetworkInfoExtended{" +
                "networkInfo=" + networkInfo +
                '}';
    }

    @Nullable
    public NetworkInfo getNetworkInfo() {
        return networkInfo;
    }
}
