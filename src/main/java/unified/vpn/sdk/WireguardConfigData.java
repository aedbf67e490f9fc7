package unified.vpn.sdk;

import java.util.List;

/**
 * Built in WireguardCredentialsSource.prepareCreds from backend credentials and the access token,
 * then turned into the config string a patcher may rewrite.
 */
class WireguardConfigData {

    @o8.b_2("username")
    private String username;
    @o8.b_2("password")
    private String password;
    @o8.b_2("token")
    private String token;
    @o8.b_2("servers")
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
