// Stand-in for Facebook Audience Network NativeAd (com.facebook.ads): a native ad with media; registering views
// puts placeholders in its media and icon views.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) { super(context, placementId); }

    public void registerViewForInteraction(View view, MediaView mediaView, ImageView adIconView, List<View> clickableViews) {
        if (!isAdLoaded()) return;
        if (mediaView != null) mediaView.showPlaceholder();
        if (adIconView != null) adIconView.setImageDrawable(new ColorDrawable(Color.LTGRAY));
    }
}
