/*
 * Hands out named UcrTracker instances bound to one RemoteDaemonService; the no-argument create
 * uses the name "sdk".
 */
package unified.vpn.sdk;

import android.content.Context;

import java.util.concurrent.Executors;

class UcrTrackerFactory {

    private final Context context;
    private final RemoteDaemonService daemonService;

    public UcrTrackerFactory(Context context, RemoteDaemonService daemonService) {
        this.context = context;
        this.daemonService = daemonService;
    }

    public UcrTracker create() {
        return create("sdk");
    }

    public UcrTracker create(String name) {
        // A new single-thread executor is built on every call, but getInstance keeps it only when
        // the name has no instance yet.
        return UcrTracker.getInstance(name, daemonService, Executors.newSingleThreadExecutor());
    }
}
