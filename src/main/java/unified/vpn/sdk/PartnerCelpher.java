package unified.vpn.sdk;

import android.content.Context;

/**
 * The partner API's request signer. The backend this app talks to takes unsigned requests, so it
 * holds nothing but the context it was made for.
 */
public class PartnerCelpher {

    private final Context context;

    public PartnerCelpher(Context context) {
        this.context = context;
    }
}
