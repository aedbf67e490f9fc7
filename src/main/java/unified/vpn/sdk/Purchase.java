/*
 * A Gson-mapped purchase record with an id, a type and a check time, set once in the constructor
 * and read through accessors named after the fields.
 */
package unified.vpn.sdk;

import com.google.gson.annotations.SerializedName;

public class Purchase {

    @SerializedName("id")
    private long id;

    @SerializedName("type")
    private String type;

    @SerializedName("checkTime")
    private long checkTime;


    public Purchase(long id, String type, long checkTime) {
        this.id = id;
        this.type = type;
        this.checkTime = checkTime;
    }

    @Override
    public String toString() {
        // For id 5, type "sub" and checkTime 100 this gives Purchase{id=5, type='sub',
        // checkTime=100}.
        return "Purchase{" +
                "id=" + id +
                ", type='" + type + '\'' +
                ", checkTime=" + checkTime +
                '}';
    }

    public long checkTime() {
        return checkTime;
    }

    public long id() {
        return id;
    }

    public String type() {
        return type;
    }
}
