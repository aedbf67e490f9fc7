// Stand-in for Google Mobile Ads AdView (com.google.android.gms.ads): a banner that loads a plain "Ad" placeholder.
// An empty ad unit id fails to load; results reach the AdListener on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) { super(context); }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    public void setAdSize(AdSize adSize) { this.adSize = adSize; }

    public void setAdListener(AdListener adListener) { this.adListener = adListener; }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener listener = adListener;
            if (adUnitId == null || adUnitId.isEmpty()) {
                if (listener != null) listener.onAdFailedToLoad(AdRequest.invalidAdUnit());
                return;
            }
            removeAllViews();
            TextView placeholder = new TextView(getContext());
            placeholder.setText("Ad");
            placeholder.setGravity(Gravity.CENTER);
            addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT,
                    adSize == null ? LayoutParams.WRAP_CONTENT : adSize.getHeightInPixels(getContext())));
            if (listener != null) listener.onAdLoaded();
        });
    }
}
