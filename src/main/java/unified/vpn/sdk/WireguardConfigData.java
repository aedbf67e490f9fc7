/*
 * Holds the username, password, access token and server address list that Gson serializes into the
 * Wireguard credentials JSON. The JSON key for each field comes from its SerializedName annotation
 * rather than from the Java field name.
 */
package unified.vpn.sdk;

import java.util.List;

import com.google.gson.annotations.SerializedName;

class WireguardConfigData {

    @SerializedName("username")
    private String username;
    @SerializedName("password")
    private String password;
    @SerializedName("token")
    private String token;
    @SerializedName("servers")
    private List<String> servers;

    public WireguardConfigData(String username, String password, String token, List<String> servers) {
        this.username = username;
        this.password = password;

        this.token = token;
        this.servers = servers;
    }

    public String getPassword() {
        return password;
    }

    public List<String> getServers() {
        return servers;
    }

    public String getToken() {
        return token;
    }


    public String getUsername() {
        return username;
    }


}
