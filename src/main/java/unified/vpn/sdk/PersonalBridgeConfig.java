/*
 * Derives a bridge setup from a list of node URLs and an endpoint. The first node becomes the
 * entry node URL, with its user info removed. If that node carries both a username and a password,
 * they become Base64 credentials. A JSON array is built from a list taken from the nodes, with its
 * first element removed and the endpoint appended. With an empty list, or a first node that
 * HttpUrl cannot parse, all three fields stay null; the setters let callers replace any field
 * later.
 */
package unified.vpn.sdk;

import android.util.Base64;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import g.c_2;
import l9.o_2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import okhttp3.HttpUrl;

public final class PersonalBridgeConfig {
    private String encodedCredentials;
    private String entryNodeUrl;
    private JSONArray nodesJson;

    public PersonalBridgeConfig(List<String> nodes, String endpointUrl) throws MalformedURLException {
        Intrinsics.checkNotNullParameter(nodes, "nodes");
        Intrinsics.checkNotNullParameter(endpointUrl, "endpointUrl");
        if (!nodes.isEmpty()) {
            // java.net.URL throws MalformedURLException on a malformed first node, and that
            // exception reaches the caller. The HttpUrl parse failure below is swallowed instead.
            String firstNode = new URL(nodes.get(0)).toString();
            Intrinsics.checkNotNullExpressionValue(firstNode, "toString()");
            HttpUrl entryUrl = null;
            try {
                entryUrl = HttpUrl.get(firstNode);
            } catch (IllegalArgumentException e) {
                // an unparsable first node leaves the config empty
            }
            if (entryUrl != null) {
                ArrayList mutableList = o_2.u0(nodes);
                // Removing index 0 drops the entry node, so only the later nodes and then the
                // endpoint end up in nodesJson.
                mutableList.remove(0);
                mutableList.add(endpointUrl);
                this.nodesJson = new JSONArray(mutableList);
                // HttpUrl returns an empty string, not null, when there is no user info, so the
                // length checks below are enough.
                String username = entryUrl.username();
                // Credentials are set only when both username and password are non-empty, and
                // NO_WRAP leaves the result without a line break.
                if (username.length() > 0) {
                    String password = entryUrl.password();
                    if (password.length() > 0) {
                        // The string that c_2.o builds from the username, a colon and the password
                        // is turned into UTF-8 bytes before Base64 encoding.
                        byte[] bytes = c_2.o(username, ":", password).getBytes(Charsets.UTF_8);
                        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                        this.encodedCredentials = Base64.encodeToString(bytes, Base64.NO_WRAP);
                    }
                }
                // the entry node URL is kept without its user info
                HttpUrl.Builder newBuilder = entryUrl.newBuilder();
                newBuilder.username("");
                newBuilder.password("");
                // Only the user info is cleared. Scheme, host, port and path are kept, and HttpUrl
                // renders the result in its normalized form.
                this.entryNodeUrl = newBuilder.build().toString();
            }
        }
    }

    public final String getEncodedCredentials() {
        return this.encodedCredentials;
    }

    public final String getEntryNodeUrl() {
        return this.entryNodeUrl;
    }

    public final JSONArray getNodesJson() {
        return this.nodesJson;
    }

    public final void setEncodedCredentials(String encodedCredentials) {
        this.encodedCredentials = encodedCredentials;
    }

    public final void setEntryNodeUrl(String entryNodeUrl) {
        this.entryNodeUrl = entryNodeUrl;
    }

    public final void setNodesJson(JSONArray nodesJson) {
        this.nodesJson = nodesJson;
    }
}
