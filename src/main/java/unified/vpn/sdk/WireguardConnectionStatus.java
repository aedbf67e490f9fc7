/*
 * A ConnectionStatus for Wireguard that adds Parcel support and rebuilds itself as the Wireguard
 * type whenever it is copied. All state lives in the parent class, so each copy passes the
 * parent's values back through a constructor.
 */
package unified.vpn.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

class WireguardConnectionStatus extends ConnectionStatus {
    public static final Parcelable.Creator<WireguardConnectionStatus> CREATOR = new Parcelable.Creator<WireguardConnectionStatus>() {
        @Override
        public WireguardConnectionStatus createFromParcel(Parcel in) {
            return new WireguardConnectionStatus(in);
        }

        @Override
        public WireguardConnectionStatus[] newArray(int size) {
            return new WireguardConnectionStatus[size];
        }
    };

    public WireguardConnectionStatus(List<IpsInfo> openedIps, List<IpsInfo> blockedIps, String protocol, String sessionId, String protocolVersion) {
        super(openedIps, blockedIps, protocol, sessionId, protocolVersion);
    }

    public WireguardConnectionStatus(List<IpsInfo> openedIps, List<IpsInfo> blockedIps, String protocol, String sessionId, String protocolVersion, ConnectionAttemptId attemptId) {
        super(openedIps, blockedIps, protocol, sessionId, protocolVersion, attemptId);
    }

    public WireguardConnectionStatus(Parcel in) {
        super(in);
    }


    @Override
    public ConnectionStatus cloneWith(ConnectionStatus connectionStatus) {
        // When protocol and session id both match, this returns a fresh copy of this status's own
        // lists, version and attempt id, and takes nothing else from the argument. Otherwise it
        // returns this unchanged. getProtocol and getSessionId on this instance must not be null.
        return getProtocol().equals(connectionStatus.getProtocol()) && getSessionId().equals(connectionStatus.getSessionId()) ? new WireguardConnectionStatus(getSuccessInfo(), getFailInfo(), getProtocol(), getSessionId(), getProtocolVersion(), getConnectionAttemptId()) : this;
    }

    @Override
    public ConnectionStatus with(ConnectionAttemptId attemptId) {
        // Copies every value except the attempt id, which is replaced by the one given.
        return new WireguardConnectionStatus(getSuccessInfo(), getFailInfo(), getProtocol(), getSessionId(), getProtocolVersion(), attemptId);
    }

}
