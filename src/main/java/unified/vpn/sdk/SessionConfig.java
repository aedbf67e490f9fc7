/*
 * The Builder's strings default to empty strings and its lists to empty lists, while the
 * Fireshield config stays null unless it is set. After build, reason is the only field that can
 * change, through updateReason.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * What one VPN start asks for: why, over which transport, to which location, with which
 * Fireshield and DNS rules. Plain fields, so it is stored as JSON for the last start.
 */
public class SessionConfig {

    /**
     * Not final, because updateReason rewrites it after build.
     */
    private String reason;
    private final String transport;
    private final List<String> transportFallback;
    private final String location;
    private final FireshieldConfig fireshieldConfig;
    private final List<TrafficRule> dnsRules;

    SessionConfig(Builder builder) {
        this.reason = builder.reason;
        this.transport = builder.transport;
        // The lists are taken over from the builder, not copied. So a DNS rule added to the
        // builder after build also shows up in this config, while a later withTransportFallback
        // swaps in a new list and leaves earlier configs alone.
        this.transportFallback = builder.transportFallback;
        this.location = builder.location;
        this.fireshieldConfig = builder.fireshieldConfig;
        this.dnsRules = builder.dnsRules;
    }

    /**
     * Gives empty reason, transport and location, no fallback transports, no DNS rules and a null
     * Fireshield config.
     */
    @NonNull
    public static SessionConfig empty() {
        return new Builder().build();
    }

    public void updateReason(@NonNull String reason) {
        this.reason = reason;
    }

    @NonNull
    public String getReason() {
        return reason;
    }

    @NonNull
    public String getTransport() {
        return transport;
    }

    @NonNull
    public String getLocation() {
        return location;
    }

    public static class Builder {
        private String reason = "";
        private String transport = "";
        private List<String> transportFallback = new ArrayList<>();
        private String location = "";
        private FireshieldConfig fireshieldConfig;
        private final List<TrafficRule> dnsRules = new ArrayList<>();

        @NonNull
        public Builder withReason(@NonNull String reason) {
            this.reason = reason;
            return this;
        }

        @NonNull
        public Builder withTransport(@NonNull String transport) {
            this.transport = transport;
            return this;
        }

        @NonNull
        public Builder withTransportFallback(@NonNull List<String> transports) {
            // Copies the caller's list, so later edits to it reach neither the builder nor any
            // config.
            this.transportFallback = new ArrayList<>(transports);
            return this;
        }

        @NonNull
        public Builder withLocation(@NonNull String location) {
            this.location = location;
            return this;
        }

        @NonNull
        public Builder withFireshieldConfig(@NonNull FireshieldConfig fireshieldConfig) {
            this.fireshieldConfig = fireshieldConfig;
            return this;
        }

        @NonNull
        public Builder addDnsRule(@NonNull TrafficRule rule) {
            // Rules pile up in call order, and the same rule can be added twice.
            dnsRules.add(rule);
            return this;
        }

        @NonNull
        public SessionConfig build() {
            return new SessionConfig(this);
        }
    }
}
