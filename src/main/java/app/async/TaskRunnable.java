package app.async;

import android.app.Activity;
import android.app.Dialog;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.profileinstaller.ProfileInstallerInitializer;

import com.facebook.ads.InterstitialAd;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.internal.ads.fe;
import com.google.android.gms.internal.ads.ll1;
import com.google.android.gms.internal.measurement.g1_2;

import ads.FullScreenAd;
import compat.AsyncHandlers;
import components.DeferredProvider;
import components.ProviderSet;
import connect.DefaultEffectsController;
import connect.EffectsController;
import connect.LabelCount;
import connect.Operation;
import app.connect.TransitionHolder;
import db.TypefaceTarget;
import inject.ProviderCallback;
import inject.ValueProvider;
import app.openad.AppOpenManager;
import app.openad.AppOpenManagerBase;
import strict.Policy;
import strict.PolicyViolation;
import strict.StrictModeChecks;
import tasks.ResultSource;
import util.Checks;
import work.CallableTask;

import ix.proxy.vpnforgames.activity.MainActivity;
import ix.proxy.vpnforgames.activity.ServersActivity;
import ix.proxy.vpnforgames.activity.VpnConnectedActivity;

import java.util.List;
import java.util.Random;

/**
 * Named Runnable implementation
 */
public final class TaskRunnable implements Runnable {

    /**
     * Selects the branch in run(); kinds with no case of their own (4, 10 or above 15) fall to the
     * default branch, which casts to Activity and AppOpenManager.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * The first argument is stored in first and the third in second, so argument order does not
     * follow the parameter names.
     */
    public TaskRunnable(Object callableWrapper, int kind, Object first) {
        this.kind = kind;
        this.first = callableWrapper;
        this.second = first;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                SerialExecutor serialExecutor = (SerialExecutor) first;
                Runnable runnable = (Runnable) second;
                // getClass() throws NullPointerException on a null executor, so a missing executor
                // fails before the task runs.
                serialExecutor.getClass();
                try {
                    runnable.run();
                } finally {
                    serialExecutor.scheduleNext();
                }
                break;
            }
            case 1: {
                ((TypefaceTarget) first).applyTypeface((Typeface) second);
                break;
            }
            case 2: {
                EffectsController controller = (DefaultEffectsController) first;
                Operation operation = (Operation) second;
                Checks.checkNotNull(controller, "this$0");
                Checks.checkNotNull(operation, "$operation");
                controller.applyOperation(operation);
                break;
            }
            case 3: {
                TransitionHolder holder = (TransitionHolder) first;
                ViewGroup group = (ViewGroup) second;
                Checks.checkNotNull(holder, "this$0");
                Checks.checkNotNull(group, "$container");
                for (LabelCount entry : (List<LabelCount>) holder.entries) {
                    Operation operation = (Operation) entry.operation;
                    // Operations whose fragment has no root view are skipped.
                    View view = operation.fragment.rootView;
                    if (view != null) {
                        ll1.a(operation.finalState, view, group);
                    }
                }
                break;
            }
            case 5: {
                String fragmentName = (String) first;
                PolicyViolation violation = (PolicyViolation) second;
                Policy policy = StrictModeChecks.defaultPolicy;
                Checks.checkNotNull(violation, "$violation");
                // Logs first, then rethrows so the violation ends the thread as PENALTY_DEATH
                // requires.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + fragmentName, violation);
                throw violation;
            }
            case 6: {
                ProfileInstallerInitializer initializer = (ProfileInstallerInitializer) first;
                Context context = (Context) second;
                initializer.getClass();
                // API 28 and above gets an async main-looper handler; older releases use a plain
                // one.
                Handler handler = Build.VERSION.SDK_INT >= 28 ? AsyncHandlers.createAsync(Looper.getMainLooper())
                        : new Handler(Looper.getMainLooper());
                // Delay is 5000 plus a value in [0, 1000), so 5000 to 5999 ms; Math.max keeps the
                // bound at least 1.
                int warmUpDelayMs = new Random().nextInt(Math.max(1000, 1)) + 5000;
                handler.postDelayed(new ContextTask(context, 1), warmUpDelayMs);
                break;
            }
            case 7: {
                JobService service = (JobInfoSchedulerService) first;
                JobParameters parameters = (JobParameters) second;
                int i = JobInfoSchedulerService.D;
                // false tells the scheduler not to reschedule this job.
                service.jobFinished(parameters, false);
                break;
            }
            case 8: {
                DeferredProvider deferred = (DeferredProvider) first;
                ValueProvider provider = (ValueProvider) second;
                // provide() may succeed once; a second call throws once delegate is no longer
                // UNSET.
                if (deferred.delegate != DeferredProvider.UNSET) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                ProviderCallback callback;
                // Callback is taken and cleared under the lock so it is delivered only once.
                synchronized (deferred) {
                    callback = deferred.callback;
                    deferred.callback = null;
                    deferred.delegate = provider;
                }
                // Invoked outside the lock so the callback never runs while holding the provider's
                // monitor.
                callback.onProvided(provider);

                break;
            }
            case 9: {
                ProviderSet providerSet = (ProviderSet) first;
                ValueProvider provider = (ValueProvider) second;
                synchronized (providerSet) {
                    if (providerSet.values == null) {  // values not yet available
                        providerSet.pending.add(provider);
                    } else {
                        // Once values exist the provider is resolved at once, inside the lock,
                        // instead of being queued.
                        providerSet.values.add(provider.get());
                    }
                }
                break;
            }
            case 11: {
                g1_2 target = (g1_2) first;
                Intent intent = (Intent) second;
                target.getClass();
                g1_2.a(intent);
                break;
            }
            case 12: {
                CallableTask task = (CallableTask) first;
                ResultSource source = (ResultSource) second;
                task.getClass();
                try {
                    // Only Exception reaches setException; an Error propagates out of run().
                    source.setResult(task.call());
                } catch (Exception e) {
                    source.setException(e);
                }
                break;
            }
            case 13: {
                MainActivity activity = (MainActivity) first;
                FullScreenAd ad = (FullScreenAd) second;
                Checks.checkNotNull(activity, "this$0");
                Checks.checkNotNull(ad, "$this_run");

                // A finishing activity shows nothing; the loading dialog is dismissed before the
                // ad so it is not left over it.
                if (!activity.isFinishing()) {
                    Dialog dialog = activity.loadingDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    ad.show(activity);
                }
                break;
            }
            case 14: {
                ServersActivity activity = (ServersActivity) first;
                InterstitialAd ad = (InterstitialAd) second;
                Checks.checkNotNull(activity, "this$0");
                Checks.checkNotNull(ad, "$this_run");

                // Same rule as above: skip when finishing, dismiss the dialog, then show.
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
                Checks.checkNotNull(activity, "this$0");

                Checks.checkNotNull(ad, "$this_run");
                // Same rule as above: skip when finishing, dismiss the dialog, then show.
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
                AppOpenManagerBase manager = (AppOpenManager) second;

                Checks.checkNotNull(activity, "$it");
                Checks.checkNotNull(manager, "this$0");
                // The ad shows only when the activity is alive, the loading dialog is showing and
                // the manager holds a current activity; every other path only logs.
                if (!activity.isFinishing()) {
                    Dialog dialog = manager.loadingDialog;
                    if (dialog != null && dialog.isShowing()) {
                        if (manager.currentActivity != null) {
                            Log.d("appOpenManager", "if dismiss");
                            Dialog dialog1 = manager.loadingDialog;
                            if (dialog1 != null) {
                                dialog1.dismiss();
                            }
                            // Cleared so later checks see no pending dialog.
                            manager.loadingDialog = null;
                            fe ad = manager.appOpenAd;
                            if (ad != null) {
                                ad.b(activity);
                            }

                            // Leaving here skips the "else dismiss" log below.
                            break;
                        }
                    }
                }
                Log.d("appOpenManager", "else dismiss");
            }
        }
    }
}
