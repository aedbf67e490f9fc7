package i9;

import a9.AdLoadCallback;

import com.google.android.gms.ads.nativead.NativeAd;

/** A native ad loaded ahead of the onboarding screen, and the callback waiting for one. */
public final class NativeAdHolder {
    public static NativeAd ad;
    public static AdLoadCallback loadCallback;
}
