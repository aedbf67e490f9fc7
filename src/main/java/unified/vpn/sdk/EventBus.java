package unified.vpn.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import bolts.Task;

class EventBus {

    private final List<BusListener> listeners;
    private final Context context;
    private final Executor deliveryExecutor = Executors.newSingleThreadExecutor();

    public static final String EXTRA_OBJECT = "extra:object";

    public EventBus(Context context) {
        this.context = context;
        this.listeners = new ArrayList<>();
    }

    /**
     * Broadcasts an event to the SDK event receivers.
     *
     * @param parcelable object
     */
    public void post(Parcelable parcelable) {
        // The app and the VPN stand-in share one process, so the event goes to this bus's
        // listeners rather than out as broadcasts to the two processes' receivers. Like a
        // broadcast, it reaches them later, on another thread, in the order posted.
        deliveryExecutor.execute(() -> notifyListeners(parcelable));
    }

    private String action(Context context) {
        // The package name is joined to the suffix with no separator in between.
        return context.getPackageName() + "unified.sdk.events.actions";
    }

    private <T> void sendToReceiver(Parcelable parcelable, Class<T> cls) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(EXTRA_OBJECT, parcelable);
        intent.setAction(action(context));
        context.sendBroadcast(intent);
    }

    public void handleEvent(Intent intent) {
        // Listeners are not called here. Delivery happens in handleEventOnBus, run in the
        // background.
        Task.callInBackground(() -> handleEventOnBus(intent));
    }

    private Object handleEventOnBus(Intent intent) {
        // An intent without the extra is dropped silently.
        Parcelable parcelable = intent.getParcelableExtra(EXTRA_OBJECT);
        if (parcelable != null) {
            notifyListeners(parcelable);
        }
        return null;
    }

    public void notifyListeners(Parcelable parcelable) {
        // The lock is held while listeners run, so a listener must not register or unregister from
        // inside onReceiveEvent. Doing so would modify the list mid-iteration.
        synchronized (listeners) {
            for (BusListener listener : listeners) {
                listener.onReceiveEvent(parcelable);
            }
        }
    }

    public BusSubscription register(BusListener listener) {
        synchronized (listeners) {
            // Duplicates are kept, so a listener added twice is called twice.
            listeners.add(listener);
        }
        // Cancelling removes one occurrence of this listener.
        return () -> unregisterFromBus(listener);
    }

    public void unregister(BusListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    private void unregisterFromBus(BusListener listener) {
        unregister(listener);
    }


    public interface BusSubscription {
        void cancel();
    }

}
