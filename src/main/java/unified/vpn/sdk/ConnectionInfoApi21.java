/*
 * Describes a network connection for comparison: the inherited NetworkInfo plus the Network
 * handle, the active network's NetworkInfo and its NetworkCapabilities, any of which may be null.
 * Two instances are equal only when the parent's NetworkInfo check passes, their Network handles
 * match and they agree on each capability in CAP_CHECK; other capability differences are ignored.
 * hashCode adds only the Network, which equals also requires to match, so equal instances still
 * hash alike.
 */
package unified.vpn.sdk;

import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

class ConnectionInfoApi21 extends ConnectionInfoCompat {

    private final Network network;
    private final NetworkCapabilities capabilities;
    private final NetworkInfo activeNetwork;

    /**
     * Capabilities that sameCapabilities compares, filled once at class load: on API 23 and up it
     * holds captive portal, validated and internet; below that, internet alone.
     */
    private static final List<Integer> CAP_CHECK = new ArrayList<>();

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            CAP_CHECK.add(NetworkCapabilities.NET_CAPABILITY_CAPTIVE_PORTAL);
            CAP_CHECK.add(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
        CAP_CHECK.add(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public ConnectionInfoApi21(@Nullable NetworkInfo networkInfo,
                               @Nullable Network network,
                               @Nullable NetworkInfo activeNetwork,
                               @Nullable NetworkCapabilities capabilities) {
        super(networkInfo);
        this.network = network;
        this.activeNetwork = activeNetwork;
        this.capabilities = capabilities;
    }

    /**
     * Both null counts as a match and exactly one null as a mismatch; otherwise each listed
     * capability must be present in both or absent from both, so one validated and one not gives
     * false.
     */
    private boolean sameCapabilities(@NonNull ConnectionInfoApi21 that) {
        NetworkCapabilities other = that.capabilities;
        NetworkCapabilities own = this.capabilities;

        if (own == null && other == null) {
            return true;
        }

        if (own == null || other == null) {
            return false;
        }

        for (Integer cap : CAP_CHECK) {
            boolean ownHas = own.hasCapability(cap);
            boolean otherHas = other.hasCapability(cap);
            if (ownHas != otherHas) {
                return false;
            }
        }

        return true;
    }

    private boolean sameNetwork(@NonNull ConnectionInfoApi21 that) {
        if (this.network == null && that.network != null) {
            return false;
        }
        if (this.network != null && that.network == null) {
            return false;
        }
        // Reached only when both are null or both are set, so a null network here means a match.
        return this.network == null || this.network.equals(that.network);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (o instanceof ConnectionInfoApi21) {
            ConnectionInfoApi21 that = (ConnectionInfoApi21) o;
            return super.equals(o)
                    && sameNetwork(that)
                    && sameCapabilities(that);
        }
        // Any other ConnectionInfo is compared on NetworkInfo alone, so its network and
        // capabilities play no part.
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Capabilities are left out, which is allowed because instances that differ only there are
        // unequal anyway.
        result += network == null ? 0 : network.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "NetworkInfoExtendedApi23{" +
                "networkInfo=" + networkInfo +
                ", network=" + network +
                ", activeNetworkInfo=" + activeNetwork +
                ", capabilities=" + capabilities +
                '}';
    }

    @Nullable
    public NetworkCapabilities getNetworkCapabilities() {
        return capabilities;
    }
}
