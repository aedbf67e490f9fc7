/*
 * Carries the settings needed to open a Wireguard session: session id, server public key, internal
 * IP, connect address, keep-alive and ping timings, DNS servers and an extras Bundle. Instances
 * are made through Builder, whose build call checks that the required values are set, or they are
 * rebuilt from a Parcel. writeToParcel and the Parcel constructor must keep the same field order.
 * equals and hashCode are built from the same set of fields.
 */
package unified.vpn.sdk;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

/**
 * Immutable once built; the getters hand out the stored List and Bundle themselves.
 */
public class WireguardConnectConfig implements Parcelable {
    public static final Parcelable.Creator<WireguardConnectConfig> CREATOR = new Parcelable.Creator<WireguardConnectConfig>() {
        @Override
        public WireguardConnectConfig createFromParcel(Parcel in) {
            return new WireguardConnectConfig(in);
        }

        @Override
        public WireguardConnectConfig[] newArray(int size) {
            return new WireguardConnectConfig[size];
        }
    };

    private final String sessionId;
    private final String serverPublicKey;
    private final String internalIp;
    private final String connectAddress;
    private final int keepAliveSeconds;
    private final int pingIntervalSeconds;
    private final int pingInitialDelaySeconds;
    private final List<String> dnsServers;
    /**
     * Package-private, so code in this package can read extras directly as well as through
     * getExtras.
     */
    final Bundle extras;

    /**
     * Every reference field is checked here, so equals and hashCode can dereference them without
     * null checks. keepAliveIntervalSeconds in the builder is an Integer with no default, so
     * calling build without setting it throws NullPointerException when it is unboxed.
     */
    private WireguardConnectConfig(Builder builder) {
        Bundle bundle = builder.extras;
        Objects.requireNonNull(bundle);
        extras = bundle;
        String sessionIn = builder.sessionId;
        Objects.requireNonNull(sessionIn, "sessionIn MUST be set");
        sessionId = sessionIn;
        String publicKey = builder.serverPublicKey;
        Objects.requireNonNull(publicKey, "serverPublicKey MUST be set");
        serverPublicKey = publicKey;
        String ip = builder.internalIp;
        Objects.requireNonNull(ip, "internalIp MUST be set");
        internalIp = ip;
        String address = builder.connectAddress;
        Objects.requireNonNull(address, "connectAddress MUST be set");
        connectAddress = address;
        keepAliveSeconds = builder.keepAliveIntervalSeconds;
        pingIntervalSeconds = builder.pingIntervalSeconds;
        pingInitialDelaySeconds = builder.pingInitialDelaySeconds;
        List<String> servers = builder.dnsServers;
        Objects.requireNonNull(servers, "dns servers MUST be set");
        dnsServers = servers;
    }

    /**
     * Reads the values in exactly the order writeToParcel writes them; any change to one method
     * must be matched in the other, or the fields shift. This path skips the builder's null
     * checks.
     */
    public WireguardConnectConfig(Parcel in) {
        sessionId = in.readString();
        serverPublicKey = in.readString();
        internalIp = in.readString();
        connectAddress = in.readString();
        keepAliveSeconds = in.readInt();
        pingIntervalSeconds = in.readInt();
        pingInitialDelaySeconds = in.readInt();
        dnsServers = new LinkedList<>();
        in.readStringList(dnsServers);
        // The Bundle is read with the class loader of the Parcel's own class.
        extras = in.readBundle(in.getClass().getClassLoader());
    }

    public Bundle getExtras() {
        return extras;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getServerPublicKey() {
        return serverPublicKey;
    }

    public String getInternalIp() {
        return internalIp;
    }

    public String getConnectAddress() {
        return connectAddress;
    }

    public int getKeepAliveSeconds() {
        return keepAliveSeconds;
    }

    public int getPingIntervalSeconds() {
        return pingIntervalSeconds;
    }

    public int getPingInitialDelaySeconds() {
        return pingInitialDelaySeconds;
    }

    public List<String> getDnsServers() {
        return dnsServers;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null && getClass() == o.getClass()) {
            WireguardConnectConfig config = (WireguardConnectConfig) o;
            if (keepAliveSeconds != config.keepAliveSeconds) {
                return false;
            }
            if (pingIntervalSeconds != config.pingIntervalSeconds) {
                return false;
            }
            if (!extras.equals(config.extras)) {
                return false;
            }
            if (!sessionId.equals(config.sessionId)) {
                return false;
            }
            if (!serverPublicKey.equals(config.serverPublicKey)) {
                return false;
            }
            if (!internalIp.equals(config.internalIp)) {
                return false;
            }
            if (!connectAddress.equals(config.connectAddress)) {
                return false;
            }
            return dnsServers.equals(config.dnsServers);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The usual 31-multiplier combination, with fields folded in the same order as they are
        // compared in equals.
        int result = extras.hashCode();
        result = 31 * result + sessionId.hashCode();
        result = 31 * result + serverPublicKey.hashCode();
        result = 31 * result + internalIp.hashCode();
        result = 31 * result + connectAddress.hashCode();
        result = 31 * result + keepAliveSeconds;
        result = 31 * result + pingIntervalSeconds;
        result = 31 * result + dnsServers.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // The ping interval is printed under the key ttl. DNS servers, extras and the initial
        // delay are left out.
        return "WireguardConnectResponse{session='" + sessionId + "', serverPublicKey='" + serverPublicKey
                + "', internalIp='" + internalIp + "', connectAddress='" + connectAddress + "', keepAlive="
                + keepAliveSeconds + ", ttl=" + pingIntervalSeconds + "}";
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sessionId);
        dest.writeString(serverPublicKey);
        dest.writeString(internalIp);
        dest.writeString(connectAddress);
        dest.writeInt(keepAliveSeconds);
        dest.writeInt(pingIntervalSeconds);
        dest.writeInt(pingInitialDelaySeconds);
        dest.writeStringList(dnsServers);
        dest.writeBundle(extras);
    }

    /**
     * @return config builder
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Config builder
     */
    @SuppressWarnings("UnusedReturnValue")
    public static final class Builder {
        /**
         * Setters only store values; validation is deferred to build.
         */
        private String connectAddress;
        private List<String> dnsServers;
        private String internalIp;
        private Integer keepAliveIntervalSeconds;
        private String serverPublicKey;
        private String sessionId;
        /**
         * Optional values have defaults: an empty Bundle, a 900-second ping interval and a
         * 5-second initial ping delay.
         */
        private Bundle extras = Bundle.EMPTY;
        private int pingIntervalSeconds = 900;
        private int pingInitialDelaySeconds = 5;

        private Builder() {
        }

        public Builder extras(Bundle extras) {
            this.extras = extras;
            return this;
        }

        public Builder sessionId(String sessionIn) {
            this.sessionId = sessionIn;
            return this;
        }

        public Builder serverPublicKey(String serverPublicKey) {
            this.serverPublicKey = serverPublicKey;
            return this;
        }

        public Builder internalIp(String ip) {
            this.internalIp = ip;
            return this;
        }

        public Builder connectAddress(String connectAddress) {
            this.connectAddress = connectAddress;
            return this;
        }

        public Builder keepAliveIntervalSeconds(int keepAlive) {
            this.keepAliveIntervalSeconds = keepAlive;
            return this;
        }

        public Builder pingIntervalSeconds(int pingIntervalSeconds) {
            this.pingIntervalSeconds = pingIntervalSeconds;
            return this;
        }

        public Builder pingInitialDelaySeconds(int pingInitialDelaySeconds) {
            this.pingInitialDelaySeconds = pingInitialDelaySeconds;
            return this;
        }

        public Builder dnsServers(List<String> dnsServers) {
            this.dnsServers = dnsServers;
            return this;
        }

        public WireguardConnectConfig build() {
            return new WireguardConnectConfig(this);
        }
    }
}
