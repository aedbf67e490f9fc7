package app.core;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

/**
 * One object serves as both success and failure listener; the callback receives the fetched result
 * on success and TRUE on failure.
 */
public final class RemoteConfigCallback implements OnSuccessListener, OnFailureListener {
    public final int id;
    public final Function1 callback;

    public RemoteConfigCallback(int i, Function1 function1) {
        this.id = i;
        this.callback = function1;
    }

    @Override // OnSuccessListener
    public final void onSuccess(Object obj) {
        // Both branches do the same thing, so any id forwards the result unchanged.
        switch (this.id) {
            case 0:
                Function1 function1 = this.callback;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            default:
                Function1 function12 = this.callback;
                Intrinsics.checkNotNullParameter(function12, "$tmp0");
                function12.invoke(obj);
                return;
        }
    }

    @Override // OnFailureListener
    public final void onFailure(Exception exc) {
        Function1 function1 = this.callback;
        Intrinsics.checkNotNullParameter(function1, "$backTo");
        Intrinsics.checkNotNullParameter(exc, "it");
        Log.d("jsonException", "FailedRemoteConfig: " + exc.getMessage());
        // Falls back to the built-in ad placements, then reports TRUE so the caller carries on as
        // if the fetch had finished.
        AppSetup.loadAdConfigs();
        function1.invoke(Boolean.TRUE);
    }
}
