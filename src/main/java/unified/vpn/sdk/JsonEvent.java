/*
 * Holds an event with an id, a name and a property map; Gson serializes the name and properties
 * under the keys "event" and "properties".
 */
package unified.vpn.sdk;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

class JsonEvent {
    /**
     * These defaults keep every field non-null when the no-argument constructor is used.
     */
    private String id = "";
    @SerializedName("event")
    private String event = "";
    @SerializedName("properties")
    private Map<String, Object> properties = new HashMap<>();

    /**
     * The map is stored as given, so later changes the caller makes to it show through
     * getProperties.
     */
    public JsonEvent(String id, String event, Map<String, Object> properties) {
        this.id = id;
        this.event = event;
        this.properties = properties;
    }

    public JsonEvent(){

    }

    public String getEvent() {
        return event;
    }

    public Map<String, Object> getProperties() {
        return properties;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return "JsonEvent{" +
                "id='" + id + '\'' +
                ", event='" + event + '\'' +
                ", properties=" + properties +
                '}';
    }
}
