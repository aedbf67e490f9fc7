// Stand-in for Google Mobile Ads MobileAds (com.google.android.gms.ads): SDK start-up; it contacts no server.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static final String ERROR_DOMAIN = "com.google.android.gms.ads";
    public static void initialize(Context context) {}
}
