// Stand-in for Google Mobile Ads MediationExtrasReceiver (com.google.android.gms.ads.mediation): adapters that take extras.
package com.google.android.gms.ads.mediation;

public interface MediationExtrasReceiver {
}
