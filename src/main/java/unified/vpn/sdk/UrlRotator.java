package unified.vpn.sdk;

/**
 * Picks the backend URL for the next request and learns from how requests to it went.
 */
public interface UrlRotator {

    String provide();

    void success(String url, Object response);

    void failure(String url, VpnException error);

    int size();
}
