/*
 * Sends tracking events to a remote daemon service and keeps one shared instance per name. Every
 * track overload funnels into the Bundle-plus-transport variant. That variant packs the event
 * name, properties and transport into one bundle, sends it to the daemon and passes the daemon's
 * reply bundle to the listener. Overloads without a transport use "default", and Map properties
 * are first copied into a Bundle of strings.
 */
package unified.vpn.sdk;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

class UcrTracker {

    private static final TrackerListener EMPTY = data -> {
    };

    /**
     * Registry keyed by name, read and written only inside the synchronized getInstance.
     */
    private static Map<String, UcrTracker> instances = new HashMap<>();
    private final String name;
    private final Executor executor;

    private final RemoteDaemonService trackerRemote;

    /**
     * The first call for a name fixes that instance's remote service and executor; later calls
     * with the same name return it and ignore the arguments passed.
     */
    public static synchronized UcrTracker getInstance(String name, RemoteDaemonService trackerRemote, Executor executor) {
        UcrTracker instance = instances.get(name);
        if (instance == null) {
            instance = new UcrTracker(name, trackerRemote, executor);
            instances.put(name, instance);
        }
        return instance;
    }

    public interface TrackerListener {
        void onEventTracked(Bundle response);
    }

    /**
     * Sends an empty properties bundle with the "default" transport.
     */
    public void track(String name, TrackerListener eventListener) {
        track(name, new Bundle(), eventListener);
    }

    public void track(String event, Map<String, String> properties, TrackerListener eventListener) {
        track(event, properties, "default", eventListener);
    }

    public void track(String event, Map<String, String> properties, String transport, TrackerListener eventListener) {
        Bundle propsBundle = new Bundle();
        // Each value is stored as a string under its own key; a null map throws
        // NullPointerException here.
        for (String key : properties.keySet()) {
            propsBundle.putString(key, properties.get(key));
        }
        track(event, propsBundle, transport, eventListener);
    }

    public void track(String event, Bundle properties, TrackerListener eventListener) {
        track(event, properties, "default", eventListener);
    }

    public void track(String event, Bundle properties, String transport, final TrackerListener eventListener) {
        Bundle trackEventBundle = new Bundle();
        trackEventBundle.putBundle("arg:event:props", properties);
        trackEventBundle.putString("arg:event:name", event);
        trackEventBundle.putString("arg:event:transport", transport);

        // A null listener is not rejected up front; it throws NullPointerException only when the
        // daemon's reply arrives.
        trackerRemote.sendMessageToDaemon(256, trackEventBundle, new DaemonCallback.Stub() {
            @Override
            public void onComplete(Bundle response) {
                eventListener.onEventTracked(response);
            }
        });
    }

    /**
     * The constructor is public, so instances built directly are not added to the per-name
     * registry.
     */
    public UcrTracker(String name, RemoteDaemonService trackerRemote, Executor executor) {
        this.name = name;
        this.executor = executor;
        this.trackerRemote = trackerRemote;
    }
}
