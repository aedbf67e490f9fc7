/*
 * Adapts a Function1 to task success and failure listeners. On success, the task result goes
 * straight to the callback, and both id branches do the same. On failure, the error message is
 * logged, the default ad configs are appended through AppSetup.loadAdConfigs, and the callback
 * receives Boolean.TRUE, so the caller carries on as though fetching had completed.
 */
package app.core;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

public final class RemoteConfigCallback implements OnSuccessListener, OnFailureListener {
    public final int id;
    public final Function1 callback;

    public RemoteConfigCallback(int id, Function1 callback) {
        this.id = id;
        this.callback = callback;
    }

    @Override // OnSuccessListener
    public final void onSuccess(Object result) {
        switch (this.id) {
            case 0:
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(result);
                return;
            default:
                Intrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(result);
                return;
        }
    }

    @Override // OnFailureListener
    public final void onFailure(Exception e) {
        Function1 function1 = this.callback;
        Intrinsics.checkNotNullParameter(function1, "$backTo");
        Intrinsics.checkNotNullParameter(e, "it");
        Log.d("jsonException", "FailedRemoteConfig: " + e.getMessage());
        AppSetup.loadAdConfigs();
        function1.invoke(Boolean.TRUE);
    }
}
