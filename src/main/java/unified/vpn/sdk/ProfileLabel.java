/*
 * Holds a Gson-mapped profile description, and getDescription turns a null description into an
 * empty string.
 */
package unified.vpn.sdk;

import com.google.gson.annotations.SerializedName;

public class ProfileLabel {

    @SerializedName("description")
    final String description;

    public ProfileLabel(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description == null ? "" : description;
    }
}
