/*
 * Value holding a token, its expiration timestamp and a response code in final fields, with
 * equality, hashing and a text form over all three. createBuilder returns a TokenResultBuilder
 * whose expiration timestamp is preset to 0.
 */
package auth;

import tokens.TokenResultBuilder;

public final class TokenResult {
    public final String token;
    public final long tokenExpirationTimestamp;
    public final ResponseCode responseCode;

    public TokenResult(String token, long tokenExpirationTimestamp, ResponseCode responseCode) {
        this.token = token;
        this.tokenExpirationTimestamp = tokenExpirationTimestamp;
        this.responseCode = responseCode;
    }

    public static TokenResultBuilder createBuilder() {
        TokenResultBuilder tokenResultBuilder = new TokenResultBuilder();
        // The timestamp is set to 0L explicitly; the builder's other fields keep their own
        // defaults.
        tokenResultBuilder.tokenExpirationTimestamp = 0L;
        return tokenResultBuilder;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof TokenResult) {
            TokenResult tokenResult = (TokenResult) obj;
            String token = this.token;
            // A null token or response code equals only null, and the timestamp is compared by
            // value, so two results are equal only when all three fields match.
            if (token == null ? tokenResult.token == null : token.equals(tokenResult.token)) {
                if (this.tokenExpirationTimestamp == tokenResult.tokenExpirationTimestamp) {
                    ResponseCode responseCode = this.responseCode;
                    ResponseCode responseCode2 = tokenResult.responseCode;
                    if (responseCode == null ? responseCode2 == null : responseCode.equals(responseCode2)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        String token = this.token;
        int hashCode = token == null ? 0 : token.hashCode();
        long timestamp = this.tokenExpirationTimestamp;
        // Mixes the fields with the multiplier 1000003. The long is folded to an int by XORing its
        // high and low 32 bits, so 0x100000002 folds to 1 ^ 2 = 3. The trailing ^ 0 leaves the
        // value unchanged.
        int i = ((((hashCode ^ 1000003) * 1000003) ^ ((int) ((timestamp >>> 32) ^ timestamp))) * 1000003) ^ 0;
        ResponseCode responseCode = this.responseCode;
        return i ^ (responseCode != null ? responseCode.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Null fields print as "null".
        return "TokenResult{token=" + this.token + ", tokenExpirationTimestamp=" + this.tokenExpirationTimestamp + ", responseCode=" + this.responseCode + "}";
    }
}
