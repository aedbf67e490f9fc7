/*
 * Adds a bearer token from ValidTokenUseCase to outgoing OkHttp requests and retries while the
 * server answers 401. Each attempt refreshes the token, passing a log bundle whose one random
 * attempt_id is shared by all retries. A 401 resets the use case before the next try. After three
 * 401s, the original request is sent once more without the Authorization header, and that response
 * is returned.
 */
package unified.vpn.sdk;

import android.os.Bundle;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.UUID;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;
import p7.b1_2;
import qa.b_2;

public final class TokenAuthInterceptor implements Interceptor {

    private final ValidTokenUseCase validTokenUseCase;

    public TokenAuthInterceptor(ValidTokenUseCase validTokenUseCase) {
        this.validTokenUseCase = validTokenUseCase;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Bundle logBundle;
        RealInterceptorChain chainImpl;
        Request request;
        Response response;
        String token;
        logBundle = new Bundle();

        logBundle.putString("attempt_id", UUID.randomUUID().toString());
        int retryIndex = 0;

        // retry with a fresh token while the server answers 401
        do {
            token = refreshToken(logBundle);
            // The cast requires an OkHttp RealInterceptorChain; any other Chain implementation
            // throws ClassCastException here.
            chainImpl = (RealInterceptorChain) chain;
            request = chainImpl.request();

            Request.Builder builder = request.newBuilder();
            builder.b("Authorization", "Bearer " + token);
            response = chainImpl.proceed(builder.build());
            // Any response other than 401, whether success or another error, is returned at once.
            if (response.code() != HttpURLConnection.HTTP_UNAUTHORIZED) return response;

            // The reset happens before the next refreshToken call.
            validTokenUseCase.reset();

            try {
                b_2.c(response);
            } catch (Throwable throwable) {
                b1_2.g(throwable);
            }
            // retryIndex runs 0, 1, 2, so at most three token-bearing attempts come before the
            // final plain request.
            retryIndex++;
        } while (retryIndex < 3);

        return chainImpl.proceed(request);
    }

    private String refreshToken(Bundle logBundle) {
        return validTokenUseCase.refreshToken(logBundle);
    }
}
