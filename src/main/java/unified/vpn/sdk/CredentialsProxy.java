/*
 * Describes a proxy endpoint that Gson maps from the JSON keys ip4, ip6, port, sni and headers,
 * and that can be passed between Android components as a Parcelable. It is built either from its
 * five values or from a Parcel through CREATOR. getHeaders hides a missing header map behind an
 * empty one.
 */
package unified.vpn.sdk;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class CredentialsProxy implements Parcelable {

    /**
     * The Android framework uses this to rebuild instances from a Parcel through the Parcel
     * constructor and to allocate typed arrays.
     */
    public static final Creator<CredentialsProxy> CREATOR = new Creator<CredentialsProxy>() {
        @Override
        public CredentialsProxy createFromParcel(Parcel in) {
            return new CredentialsProxy(in);
        }

        @Override
        public CredentialsProxy[] newArray(int size) {
            return new CredentialsProxy[size];
        }
    };

    @SerializedName("headers")
    private Map<String, String> headers;

    @SerializedName("ip4")
    private String address4;

    @SerializedName("ip6")
    private String address6;

    @SerializedName("port")
    private int port;

    @SerializedName("sni")
    private String sni;

    public CredentialsProxy(String address4, int port, String sni, Map<String, String> headers, String address6) {
        this.address4 = address4;
        this.port = port;
        this.sni = sni;
        this.headers = headers;
        this.address6 = address6;
    }

    /**
     * Reads address4, address6 and sni in the same order that writeToParcel writes them. The two
     * methods must change together, or values land in the wrong fields.
     */
    public CredentialsProxy(Parcel in) {
        address4 = in.readString();
        address6 = in.readString();
        sni = in.readString();
    }


    /**
     * Returns a new empty HashMap when no headers were set, so callers never receive null. Changes
     * made to that substitute map are not kept.
     */
    public Map<String, String> getHeaders() {
        return headers == null ? new HashMap<>() : headers;
    }


    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors or other special objects are written to the
        // Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address4);
        dest.writeString(address6);
        dest.writeString(sni);
    }

    public String getAddress4() {
        return address4;
    }

    public String getAddress6() {
        return address6;
    }

    public int getPort() {
        return port;
    }

    public String getSni() {
        return sni;
    }
}
