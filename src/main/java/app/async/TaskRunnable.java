/*
 * Carries two untyped objects plus a kind that decides how they are cast and used. Kind 0 runs a
 * SerialExecutor task and then dispatches the next queued one. Kinds 13 to 15 dismiss an
 * activity's dialog and show an interstitial ad. Every other kind shows an AppOpenManager's
 * app-open ad. A mismatch between kind and object types surfaces only as a ClassCastException at
 * run time.
 */
package app.async;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.openad.AppOpenManager;

import kotlin.jvm.internal.Intrinsics;

import ix.proxy.vpnforgames.activity.MainActivity;
import ix.proxy.vpnforgames.activity.ServersActivity;
import ix.proxy.vpnforgames.activity.VpnConnectedActivity;

public final class TaskRunnable implements Runnable {

    /**
     * Selects the branch in run(); kinds with no case of their own (1 to 12, or above 15) fall to the
     * default branch, which casts to Activity and AppOpenManager.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * The argument order is first, kind, second, with kind in the middle.
     */
    public TaskRunnable(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                SerialExecutor serialExecutor = (SerialExecutor) first;
                Runnable runnable = (Runnable) second;
                // Throws NullPointerException when first is null, before the task runs.
                serialExecutor.getClass();
                try {
                    runnable.run();
                } finally {
                    serialExecutor.scheduleNext();
                }
                break;
            }
            case 13: {
                MainActivity activity = (MainActivity) first;
                com.google.android.gms.ads.interstitial.InterstitialAd ad = (com.google.android.gms.ads.interstitial.InterstitialAd) second;
                // Each check throws with the quoted name if its argument is null.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(ad, "$this_run");

                // Nothing is dismissed or shown while the activity is finishing.
                if (!activity.isFinishing()) {
                    Dialog dialog = activity.loadingDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // This interstitial type needs the hosting activity. The com.facebook.ads type
                    // in kinds 14 and 15 is shown without one.
                    ad.show(activity);
                }
                break;
            }
            case 14: {
                ServersActivity activity = (ServersActivity) first;
                InterstitialAd ad = (InterstitialAd) second;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(ad, "$this_run");

                // Same steps as kind 13, using the Facebook interstitial and the activity's
                // interstitialDialog.
                if (!activity.isFinishing()) {
                    Dialog dialog = activity.interstitialDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    ad.show();
                }
                break;
            }
            case 15: {
                VpnConnectedActivity activity = (VpnConnectedActivity) first;
                InterstitialAd ad = (InterstitialAd) second;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                Intrinsics.checkNotNullParameter(ad, "$this_run");
                if (!activity.isFinishing()) {
                    Dialog dialog = activity.interstitialDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    ad.show();
                }
                break;
            }
            default: {
                Activity activity = (Activity) first;
                AppOpenManager manager = (AppOpenManager) second;

                Intrinsics.checkNotNullParameter(activity, "$it");
                Intrinsics.checkNotNullParameter(manager, "this$0");
                // The ad shows only when the activity is alive, the loading dialog is showing, and
                // currentActivity is set. Note that it is shown on the passed activity, not on
                // currentActivity.
                if (!activity.isFinishing()) {
                    Dialog dialog = manager.loadingDialog;
                    if (dialog != null && dialog.isShowing()) {
                        if (manager.currentActivity != null) {
                            Log.d("appOpenManager", "if dismiss");
                            Dialog loadingDialog = manager.loadingDialog;
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            // After clearing, a repeated run finds no dialog and takes the
                            // logging-only path.
                            manager.loadingDialog = null;
                            AppOpenAd ad = manager.appOpenAd;
                            if (ad != null) {
                                ad.show(activity);
                            }

                            // Skips the log below. Every other path reaches it, including a
                            // finishing activity, a missing or hidden dialog, or a null
                            // currentActivity.
                            break;
                        }
                    }
                }
                Log.d("appOpenManager", "else dismiss");
            }
        }
    }
}
