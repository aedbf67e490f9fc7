/*
 * Built through Builder, which collects a carrier id and URLs in order. The constructor copies the
 * URL list, so later addUrl calls on the builder don't change a ClientInfo already built. Two
 * instances are equal when carrier id, URL list and the device-id flag all match, and hashCode
 * hashes the same three.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Who the SDK client is to the backend: its carrier id and the backend URLs to try.
 */
public class ClientInfo {

    private final String carrierId;
    private final List<String> urls;
    private final boolean clearDeviceId;

    ClientInfo(Builder builder) {
        this.carrierId = builder.carrierId;
        this.urls = new ArrayList<>(builder.urls);
        this.clearDeviceId = builder.clearDeviceId;
    }

    @NonNull
    public static Builder newBuilder() {
        return new Builder();
    }

    @NonNull
    public String getCarrierId() {
        return carrierId;
    }

    @NonNull
    public List<String> getUrls() {
        return urls;
    }

    /**
     * True when the backend gets the device id as it is, rather than one derived per carrier.
     */
    public boolean isClearDeviceId() {
        return clearDeviceId;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ClientInfo)) {
            return false;
        }
        ClientInfo other = (ClientInfo) o;
        // URLs compare by position too, so the same URLs added in another order give unequal
        // objects.
        return carrierId.equals(other.carrierId) && urls.equals(other.urls) && clearDeviceId == other.clearDeviceId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(carrierId, urls, clearDeviceId);
    }

    public static class Builder {
        /**
         * Defaults to empty, so a build without carrierId still gives the non-null id that
         * getCarrierId and equals rely on.
         */
        private String carrierId = "";
        private final List<String> urls = new ArrayList<>();
        private boolean clearDeviceId;

        @NonNull
        public Builder carrierId(@NonNull String carrierId) {
            this.carrierId = carrierId;
            return this;
        }

        @NonNull
        public Builder addUrl(@NonNull String url) {
            urls.add(url);
            return this;
        }

        @NonNull
        public ClientInfo build() {
            return new ClientInfo(this);
        }
    }
}
