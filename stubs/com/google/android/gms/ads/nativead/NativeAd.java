// Stand-in for Google Mobile Ads NativeAd (com.google.android.gms.ads.nativead): a placeholder native ad whose
// headline, body and call to action read "Ad", with a plain grey icon and main image.
package com.google.android.gms.ads.nativead;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;

public class NativeAd {
    private boolean destroyed;

    public String getHeadline() { return destroyed ? null : "Ad"; }

    public String getBody() { return destroyed ? null : "Ad"; }

    public String getCallToAction() { return destroyed ? null : "Ad"; }

    public Image getIcon() {
        if (destroyed) return null;
        Drawable drawable = new ColorDrawable(Color.LTGRAY);
        return new Image() {
            @Override
            public Drawable getDrawable() { return drawable; }
        };
    }

    public MediaContent getMediaContent() {
        if (destroyed) return null;
        Drawable image = new ColorDrawable(Color.LTGRAY);
        return () -> image;
    }

    public void destroy() { destroyed = true; }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
