// Stand-in for Facebook Audience Network NativeAdBase (com.facebook.ads): loads a placeholder native ad on the main
// looper (an empty placement id fails); its headline, body and call to action read "Ad".
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Unlike the Audience Network SDK, which fetches a real ad over the network, this stub ignores its
 * context and makes no request; each text getter returns null until the posted load has run.
 */
public abstract class NativeAdBase implements Ad {
    private final String placementId;
    private boolean loaded;

    public NativeAdBase(Context context, String placementId) { this.placementId = placementId; }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() { return new NativeAdLoadConfigBuilder(); }

    public void loadAd(NativeLoadAdConfig config) {
        NativeAdListener listener = config.listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (placementId == null || placementId.isEmpty()) {
                if (listener != null) listener.onError(this, AdError.emptyPlacement());
                return;
            }
            loaded = true;
            if (listener != null) {
                listener.onMediaDownloaded(this);
                listener.onAdLoaded(this);
            }
        });
    }

    public boolean isAdLoaded() { return loaded; }

    public String getAdHeadline() { return text(); }

    public String getAdBodyText() { return text(); }

    public String getAdCallToAction() { return text(); }

    private String text() { return isAdLoaded() ? "Ad" : null; }

    public static class NativeAdLoadConfigBuilder {
        private NativeAdListener listener;

        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeLoadAdConfig build() { return new NativeLoadAdConfig(listener); }
    }

    public static class NativeLoadAdConfig {
        final NativeAdListener listener;

        NativeLoadAdConfig(NativeAdListener listener) { this.listener = listener; }
    }
}
