package unified.vpn.sdk;

import okhttp3.OkHttpClient;

/**
 * Gets the last word on the backend HTTP client's settings.
 */
public interface HttpClientConfigurer {

    HttpClientConfigurer EMPTY = builder -> {
    };

    void configure(OkHttpClient.Builder builder);
}
