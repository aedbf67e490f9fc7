package a9;

/** Told when the onboarding native ad held in i9.NativeAdHolder has loaded. */
public interface AdLoadCallback {
    void onSuccess(Object ad);
}
