// Stand-in for Google UMP ConsentForm (com.google.android.ump): only its dismissal listener; no form is shown.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
