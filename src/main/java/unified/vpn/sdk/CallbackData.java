/*
 * Serializable holder for an HTTP response body and status code, with an optional API id that the
 * two-argument constructor leaves null.
 */
package unified.vpn.sdk;

import java.io.Serializable;

public class CallbackData implements Serializable, GenericHttpResponse {

    private final String body;
    private final int httpCode;
    private final String apiId;

    public CallbackData(String body, int httpCode, String apiId) {
        this.body = body;
        this.httpCode = httpCode;
        this.apiId = apiId;
    }

    public CallbackData(String body, int httpCode) {
        this(body, httpCode, null);
    }

    public String getApiId() {
        return apiId;
    }

    public String getBody() {
        return body;
    }

    @Override
    public int getHttpCode() {
        return httpCode;
    }

    /**
     * The full body is part of the string, and a missing apiId prints as null.
     */
    @Override
    public String toString() {
        return "CallbackData{" +
                "body='" + body + '\'' +
                ", httpCode=" + httpCode +
                ", apiId=" + apiId +
                '}';
    }
}
