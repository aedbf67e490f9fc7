/*
 * A rule is built in three steps: dns() fixes the type, bypass() the action and fromDomains() the
 * domains. Each rule these builders can make is therefore a DNS bypass rule.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * What to do with one kind of traffic (e.g. DNS lookups) for a set of domains.
 */
public class TrafficRule {

    private final String type;
    private final String action;
    private final List<String> domains;

    /**
     * Package-private, so outside code gets rules only through the builder chain.
     */
    TrafficRule(String type, String action, List<String> domains) {
        this.type = type;
        this.action = action;
        this.domains = domains;
    }

    @NonNull
    public static Builder dns() {
        return new Builder("dns");
    }

    public static class Builder {
        private final String type;

        Builder(String type) {
            this.type = type;
        }

        @NonNull
        public ActionBuilder bypass() {
            return new ActionBuilder(type, "bypass");
        }
    }

    public static class ActionBuilder {
        private final String type;
        private final String action;

        ActionBuilder(String type, String action) {
            this.type = type;
            this.action = action;
        }

        @NonNull
        public TrafficRule fromDomains(@NonNull List<String> domains) {
            // Copies the domains, so later edits to the caller's list leave the rule unchanged. An
            // empty list gives a rule with no domains.
            return new TrafficRule(type, action, new ArrayList<>(domains));
        }
    }
}
