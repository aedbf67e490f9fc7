/*
 * Supplies the Hydra config template straight from the session config and ignores the credentials.
 */
package unified.vpn.sdk;

public class HydraSessionConfigTemplate implements HydraTemplateSource {
    @Override
    public String read(SessionConfig sessionConfig, PartnerApiCredentials credentials) {
        return sessionConfig.getHydraTemplate();
    }
}
