package unified.vpn.sdk;

import android.os.Bundle;

import java.util.UUID;

import p7.b1_2;
import pa.d0_2;
import pa.e0_2;
import pa.j0_2;
import pa.k0_2;
import pa.o0_2;
import qa.b_2;
import ua.f_2;

public final class TokenAuthInterceptor implements e0_2 {

    private final ValidTokenUseCase validTokenUseCase;

    public TokenAuthInterceptor(ValidTokenUseCase validTokenUseCase) {
        this.validTokenUseCase = validTokenUseCase;
    }

    @Override
    public o0_2 intercept(d0_2 chain) {
        Bundle logBundle;
        f_2 chainImpl;
        k0_2 request;
        o0_2 response;
        String token;
        logBundle = new Bundle();

        // One id is shared by every retry, so each refreshToken call in this interception gets the
        // same attempt id.
        logBundle.putString("attempt_id", UUID.randomUUID().toString());
        int retryIndex = 0;

        // retry with a fresh token while the server answers 401
        do {
            token = refreshToken(logBundle);
            chainImpl = (f_2) chain;
            request = chainImpl.e;

            j0_2 builder = request.a();
            builder.b("Authorization", "Bearer " + token);
            response = chainImpl.b(builder.a());
            // Any status other than 401 is returned at once. Only 401 leads to a retry.
            if (response.G != 401) return response;

            // Resets the token use case so the next refreshToken call does not return the token
            // just refused.
            validTokenUseCase.reset();

            try {
                b_2.c(response);
            } catch (Throwable throwable) {
                b1_2.g(throwable);
            }
            retryIndex++;
        } while (retryIndex < 3);

        // Reached only after three 401 answers in a row. It sends the request as read from the
        // chain, not the rebuilt one.
        return chainImpl.b(request);
    }

    private String refreshToken(Bundle logBundle) {
        return validTokenUseCase.refreshToken(logBundle);
    }
}
