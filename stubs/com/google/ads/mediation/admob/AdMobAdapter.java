// Stand-in for Google Mobile Ads AdMobAdapter (com.google.ads.mediation.admob): the key for AdMob's network extras.
package com.google.ads.mediation.admob;

import com.google.android.gms.ads.mediation.MediationExtrasReceiver;

public final class AdMobAdapter implements MediationExtrasReceiver {
}
