/*
 * Carries the result of one connection test and flattens it into an Android Bundle of named
 * values. The result holds client and server addresses and countries, a timing value, credentials,
 * client info and an optimal flag. Instances are assembled through the nested Builder, whose build
 * passes its fields positionally to the constructor. toBundle then writes several of the values
 * under more than one key. Session id, transport and both country fields have no getters and are
 * read back only through toBundle.
 */
package unified.vpn.sdk;

import android.os.Bundle;

/*package*/class ConnectionTestEvent {
    public final String clientIp;
    private String clientCountry;
    public final String serverIp;
    private String serverCountry;
    public final long lat;
    public final String countryCode;
    public final String credentials;
    public final ClientInfo clientInfo;
    public final boolean optimal;
    public final String testName;
    private String sessionId;
    private String transport;

    /**
     * Parameter order differs from field order because sessionId and transport come first.
     * Builder.build must pass its arguments in exactly this order: most are Strings, so a swapped
     * pair would still compile and silently store values in the wrong fields.
     */
    public ConnectionTestEvent(String sessionId,
                               String transport,
                               String clientIp,
                               String clientCountry,
                               String serverIp,
                               String serverCountry,
                               long lat,
                               String countryCode,
                               String credentials,
                               ClientInfo clientInfo,
                               boolean optimal,
                               String testName
    ) {
        this.clientIp = clientIp;
        this.clientCountry = clientCountry;
        this.serverIp = serverIp;
        this.serverCountry = serverCountry;
        this.lat = lat;
        this.countryCode = countryCode;
        this.credentials = credentials;
        this.clientInfo = clientInfo;
        this.optimal = optimal;
        this.testName = testName;
        this.sessionId = sessionId;
        this.transport = transport;
    }

    /**
     * Builds a fresh Bundle on each call. clientIp goes under both client_ip and user_ip, serverIp
     * under server_ip, vpn_ip and test_ip, and lat under duration and time, so a reader of any
     * alias sees the same value. Null strings are stored as null entries, not skipped, and
     * credentials and clientInfo are not included at all.
     */
    public Bundle toBundle() {
        Bundle params = new Bundle();
        params.putString("server_country", serverCountry);
        params.putBoolean("optimal", optimal);
        params.putString("session_id", sessionId);
        params.putString("transport", transport);
        params.putString("country_code", countryCode);
        params.putString("client_country", clientCountry);
        params.putString("test_name", testName);
        params.putString("client_ip", clientIp);
        params.putString("user_ip", clientIp);
        params.putString("server_ip", serverIp);
        params.putString("vpn_ip", serverIp);
        params.putString("test_ip", serverIp);
        params.putLong("duration", lat);
        params.putLong("time", lat);
        return params;
    }

    public ClientInfo getClientInfo() {
        return clientInfo;
    }

    public String getClientIp() {
        return clientIp;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCredentials() {
        return credentials;
    }

    public long getLat() {
        return lat;
    }

    public String getServerIp() {
        return serverIp;
    }

    public String getTestName() {
        return testName;
    }

    public boolean isOptimal() {
        return optimal;
    }

    /**
     * Mutable builder. A field that is never set stays null, lat stays 0 and optimal stays false,
     * and build does no validation. Each setter returns this so calls can be chained.
     */
    public static class Builder {
        private String clientIp;
        private String clientCountry;
        /**
         * Becomes the event's serverCountry, so it is reported under the server_country key.
         */
        private String destCountry;
        private long lat;
        private String countryCode;
        private String credentials;
        private ClientInfo clientInfo;
        private boolean optimal;
        private String testName;
        private String serverIp;
        private String sessionId;
        private String transport;


        /**
         * Maps destCountry onto the serverCountry parameter. Each call creates a new event from
         * the current values, so the builder can be changed and built again without affecting
         * earlier events.
         */
        public ConnectionTestEvent build(){
            return new ConnectionTestEvent(
                    sessionId,
                    transport,
                    clientIp,
                    clientCountry,
                    serverIp,
                    destCountry,
                    lat,
                    countryCode,
                    credentials,
                    clientInfo,
                    optimal,
                    testName);
        }

        public Builder setClientCountry(String clientCountry) {
            this.clientCountry = clientCountry;
            return this;
        }

        public Builder setClientInfo(ClientInfo clientInfo) {
            this.clientInfo = clientInfo;
            return this;
        }

        public Builder setClientIp(String clientIp) {
            this.clientIp = clientIp;
            return this;
        }

        public Builder setCountryCode(String countryCode) {
            this.countryCode = countryCode;
            return this;
        }

        public Builder setCredentials(String credentials) {
            this.credentials = credentials;
            return this;
        }

        public Builder setDestCountry(String destCountry) {
            this.destCountry = destCountry;
            return this;
        }

        /**
         * Stored unchanged; toBundle reports it under both the duration and the time keys.
         */
        public Builder setLat(long lat) {
            this.lat = lat;
            return this;
        }

        public Builder setOptimal(boolean optimal) {
            this.optimal = optimal;
            return this;
        }

        public Builder setServerIp(String serverIp) {
            this.serverIp = serverIp;
            return this;
        }

        public Builder setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public Builder setTestName(String testName) {
            this.testName = testName;
            return this;
        }

        public Builder setTransport(String transport) {
            this.transport = transport;
            return this;
        }
    }
}
