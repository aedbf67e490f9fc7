/*
 * Holds a server reply for a Wireguard connect: endpoint IP and port, DNS string, internal IP,
 * keep-alive, server public key, session id and ttl. Values are bound through the SerializedName
 * keys, and the class offers getters only.
 */
package unified.vpn.sdk;

import com.google.gson.annotations.SerializedName;

class WireguardConnectResponse {

    @SerializedName("connect_ip")
    private String connectIp;
    @SerializedName("connect_port")
    private int connectPort;
    @SerializedName("dns")
    private String dns;
    @SerializedName("internal_ip")
    private String internalIp;
    @SerializedName("persistent_keepalive")
    private int keepAlive;
    @SerializedName("server_public_key")
    private String serverPublicKey;
    @SerializedName("session_id")
    private String session;
    @SerializedName("ttl")
    private int ttl;

    /**
     * The no-argument constructor lets Gson create an instance. Int fields whose key is absent
     * from the JSON stay 0, and string fields stay null.
     */
    public WireguardConnectResponse() {
    }

    public String getConnectIp() {
        return this.connectIp;
    }

    public int getConnectPort() {
        return this.connectPort;
    }

    public String getDns() {
        return this.dns;
    }

    public String getInternalIp() {
        return this.internalIp;
    }

    public int getKeepAlive() {
        return this.keepAlive;
    }

    public String getServerPublicKey() {
        return this.serverPublicKey;
    }

    public String getSession() {
        return this.session;
    }

    public int getTtl() {
        return this.ttl;
    }

    @Override
    public String toString() {
        // The dns field is not printed.
        return "WireguardConnectResponse{session='" + this.session + '\'' + ", serverPublicKey='" + this.serverPublicKey + '\'' + ", internalIp='" + this.internalIp + '\'' + ", connectIp='" + this.connectIp + '\'' + ", connectPort=" + this.connectPort + ", keepAlive=" + this.keepAlive + ", ttl=" + this.ttl + '}';
    }
}
