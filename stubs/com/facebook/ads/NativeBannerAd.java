// Stand-in for Facebook Audience Network NativeBannerAd (com.facebook.ads): a native ad without media; registering
// views puts a placeholder in its icon view.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class NativeBannerAd extends NativeAdBase {
    public NativeBannerAd(Context context, String placementId) { super(context, placementId); }

    public void registerViewForInteraction(View view, ImageView iconView, List<View> clickableViews) {
        if (isAdLoaded() && iconView != null) iconView.setImageDrawable(new ColorDrawable(Color.LTGRAY));
    }
}
