/*
 * Holds a single group name that Gson maps to and from the JSON key "name", with a readable
 * toString for logging.
 */
package unified.vpn.sdk;

import com.google.gson.annotations.SerializedName;

@Deprecated
public class PrivateGroup {

    @SerializedName("name")
    private String name;

    public PrivateGroup(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("PrivateGroup{");
        sb.append("name='").append(name).append('\'');
        sb.append('}');
        return sb.toString();
    }

    public String getName() {
        return name;
    }
}
