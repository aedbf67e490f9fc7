// Stand-in for Facebook Audience Network MediaView (com.facebook.ads): shows a native ad's media or icon,
// here a plain grey placeholder once an ad is registered with it.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) { super(context, attrs); }

    void showPlaceholder() { setBackgroundColor(Color.LTGRAY); }
}
