/*
 * Creates a ConnectionObserver from an Android Context and a scheduled executor; DEFAULT is one
 * shared ready-made factory instance.
 */
package unified.vpn.sdk;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;

public interface ConnectionObserverFactory {
    ConnectionObserverFactory DEFAULT = new DefaultConnectionObserverFactory();

    ConnectionObserver create(Context context,
                              ScheduledExecutorService executorService);
}
