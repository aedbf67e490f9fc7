/*
 * Pairs a TransportConfig with its CredentialsSource in final fields that are read directly within
 * the package.
 */
package unified.vpn.sdk;

class TransportConfigWithCredentialsSource {
    final TransportConfig config;
    final CredentialsSource credentialsSource;

    public TransportConfigWithCredentialsSource(TransportConfig config, CredentialsSource credentialsSource) {
        this.config = config;
        this.credentialsSource = credentialsSource;
    }
}
