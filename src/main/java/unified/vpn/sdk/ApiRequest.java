package unified.vpn.sdk;

/**
 * One backend request as it went out: method and URL.
 */
public class ApiRequest {

    private final String method;
    private final String url;

    public ApiRequest(String method, String url) {
        this.method = method;
        this.url = url;
    }

    @Override
    public String toString() {
        return method + " " + url;
    }
}
