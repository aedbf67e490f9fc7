// Stand-in for Google Mobile Ads AdRequest (com.google.android.gms.ads): the request; network extras are accepted
// and have no effect here.
package com.google.android.gms.ads;

import android.os.Bundle;

import com.google.android.gms.ads.mediation.MediationExtrasReceiver;

public class AdRequest {
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    public static class Builder {
        public Builder addNetworkExtrasBundle(Class<? extends MediationExtrasReceiver> adapterClass, Bundle networkExtras) {
            return this;
        }

        public AdRequest build() { return new AdRequest(); }
    }

    /** The error an ad with an empty ad unit id fails with (stand-in helper). */
    static LoadAdError invalidAdUnit() {
        return new LoadAdError(ERROR_CODE_INVALID_REQUEST, "Invalid ad unit ID: empty", MobileAds.ERROR_DOMAIN);
    }
}
