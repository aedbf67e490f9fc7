/*
 * A snapshot of a session, put together through a package-private Builder. By default the state is
 * IDLE, the session config is an empty SessionConfig and the strings are empty, while status,
 * client info and credentials stay null unless they are set. Of all the fields, only the
 * credentials have a getter here.
 */
package unified.vpn.sdk;

import androidx.annotation.Nullable;

/**
 * The current session as the VPN reports it: state, connection, the start it came from and the
 * credentials it runs on.
 */
public class SessionInfo {

    private final VpnState state;
    private final ConnectionStatus status;
    private final SessionConfig sessionConfig;
    private final String config;
    private final ClientInfo clientInfo;
    private final String carrier;
    private final String transport;
    private final String transportConfig;
    private final PartnerApiCredentials credentials;

    SessionInfo(Builder builder) {
        this.state = builder.state;
        this.status = builder.status;
        this.sessionConfig = builder.sessionConfig;
        this.config = builder.config;
        this.clientInfo = builder.clientInfo;
        this.carrier = builder.carrier;
        this.transport = builder.transport;
        this.transportConfig = builder.transportConfig;
        this.credentials = builder.credentials;
    }

    /**
     * Null when the builder was never given credentials, as with a default idle snapshot.
     */
    @Nullable
    public PartnerApiCredentials getCredentials() {
        return credentials;
    }

    static class Builder {
        /**
         * The default, so a builder that is given no state describes an idle session.
         */
        private VpnState state = VpnState.IDLE;
        private ConnectionStatus status;
        /**
         * Each new builder calls SessionConfig.empty(), so no two builders share one default
         * session config.
         */
        private SessionConfig sessionConfig = SessionConfig.empty();
        private String config = "";
        private ClientInfo clientInfo;
        private String carrier = "";
        private String transport = "";
        private String transportConfig = "";
        private PartnerApiCredentials credentials;

        /**
         * Like every setter here, this takes any value, and a null replaces the default instead of
         * being ignored.
         */
        Builder withState(VpnState state) {
            this.state = state;
            return this;
        }

        Builder withStatus(ConnectionStatus status) {
            this.status = status;
            return this;
        }

        Builder withSessionConfig(SessionConfig sessionConfig) {
            this.sessionConfig = sessionConfig;
            return this;
        }

        Builder withConfig(String config) {
            this.config = config;
            return this;
        }

        Builder withClientInfo(ClientInfo clientInfo) {
            this.clientInfo = clientInfo;
            return this;
        }

        Builder withCarrier(String carrier) {
            this.carrier = carrier;
            return this;
        }

        Builder withTransport(String transport) {
            this.transport = transport;
            return this;
        }

        Builder withTransportConfig(String transportConfig) {
            this.transportConfig = transportConfig;
            return this;
        }

        Builder withCredentials(PartnerApiCredentials credentials) {
            this.credentials = credentials;
            return this;
        }

        /**
         * Reads the builder's current values. The builder can then be changed and used again for
         * another SessionInfo.
         */
        SessionInfo build() {
            return new SessionInfo(this);
        }
    }
}
