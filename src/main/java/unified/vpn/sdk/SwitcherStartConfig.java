/*
 * Pairs a session config with its client info. Only the session config has a getter.
 */
package unified.vpn.sdk;

/**
 * The start a running session came from.
 */
class SwitcherStartConfig {

    private final SessionConfig sessionConfig;
    private final ClientInfo clientInfo;

    SwitcherStartConfig(SessionConfig sessionConfig, ClientInfo clientInfo) {
        this.sessionConfig = sessionConfig;
        this.clientInfo = clientInfo;
    }

    public SessionConfig getSessionConfig() {
        return sessionConfig;
    }
}
