package unified.vpn.sdk;

import java.util.List;

/**
 * Hands out the first of the domains, in their order, whose last request did not fail. Once all
 * have failed, they are all tried again from the first.
 */
public class RoundRobinUrlRotator {

    public interface DomainSource {
        List<String> domains();
    }

    private final ReportUrlPrefs prefs;
    private final DomainSource domainSource;

    public RoundRobinUrlRotator(ReportUrlPrefs prefs, DomainSource domainSource) {
        this.prefs = prefs;
        this.domainSource = domainSource;
    }

    /**
     * "" when there are no domains at all.
     */
    public synchronized String provide() {
        List<String> domains = domainSource.domains();
        for (String domain : domains) {
            if (!prefs.isFailed(domain)) {
                return domain;
            }
        }
        for (String domain : domains) {
            prefs.setFailed(domain, false);
        }
        return domains.isEmpty() ? "" : domains.get(0);
    }

    public synchronized void success(String url) {
        prefs.setFailed(url, false);
    }

    public synchronized void failure(String url, VpnException error) {
        prefs.setFailed(url, true);
    }
}
