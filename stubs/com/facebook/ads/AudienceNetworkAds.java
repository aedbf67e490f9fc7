// Stand-in for Facebook Audience Network AudienceNetworkAds (com.facebook.ads): SDK start-up; it contacts no server.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    public static void initialize(Context context) {}

    private AudienceNetworkAds() {}
}
