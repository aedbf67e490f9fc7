package unified.vpn.sdk;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The locations the backend serves, read straight from its answer.
 */
public class AvailableLocations {

    @SerializedName("locations")
    private List<Location> locations;

    /**
     * Never null; an answer without the key gives an empty list.
     */
    @NonNull
    public List<Location> getLocations() {
        return locations == null ? new ArrayList<>() : locations;
    }
}
