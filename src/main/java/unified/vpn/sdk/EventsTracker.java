/*
 * Enriches events with per-tracker collectors, stores them, and later uploads the stored events
 * tracker by tracker. The tracker map is filled asynchronously when the config read completes.
 * Until then, track drops events for unknown tracker ids and upload passes find nothing. Tracking
 * runs on executor and uploading on uploadExecutor, and the map's monitor guards loading against
 * an upload pass. An upload deletes stored events only for keys the transport reports as sent, and
 * only when it reports success.
 */
package unified.vpn.sdk;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import bolts.Task;

class EventsTracker {

    private static final Logger LOGGER = Logger.create("UCRService");

    private final EventsStorage eventsStorage;

    /**
     * Keyed by tracker id, and filled only by onTrackersLoaded; each entry supplies the collectors
     * used by doTrack and the transport used by uploadForTracker.
     */
    private final Map<String, TrackerData> trackers = new HashMap<>();

    private final Context context;
    private final Executor executor;
    private final Executor uploadExecutor;

    public EventsTracker(
            Context context,
            TrackerConfigReader trackerConfigFetcher,
            EventsStorage eventsStorage,
            Executor executor,
            Executor uploadExecutor
    ) {
        this.context = context;
        this.uploadExecutor = uploadExecutor;
        this.eventsStorage = eventsStorage;
        this.executor = executor;
        // The continuation runs on the same executor as doTrack, with no cancellation token.
        trackerConfigFetcher
                .read()
                .continueWith(this::onTrackersLoaded, executor, null);
    }

    private Object onTrackersLoaded(Task<Map<String, TrackerData>> task) {
        Map<String, TrackerData> loadedTrackers = task.getResult();
        if (loadedTrackers != null) {
            // A failed or empty read leaves the map unchanged. The lock keeps an upload pass from
            // iterating the map meanwhile.
            synchronized (trackers) {
                trackers.putAll(loadedTrackers);
            }
        }
        return null;
    }

    /**
     * Returns at once; the pass itself runs later on uploadExecutor.
     */
    public void performUpload() {
        uploadExecutor
                .execute(this::doUpload);
    }

    private void doUpload() {
        LOGGER.debug("performUpload");
        // The lock is held for the whole pass, including every transport upload, so a config load
        // arriving meanwhile waits until all trackers are done.
        synchronized (trackers) {
            for (String trackerId : trackers.keySet()) {
                uploadForTracker(trackerId, eventsStorage.loadItems(trackerId));
            }
        }
    }

    private void doTrack(Bundle eventData, String trackerId, DaemonCallback daemonCallback, String event) {
        try {

            // Collectors write into this copy, so keys they add never appear in the caller's
            // bundle.
            Bundle modifiedData = new Bundle(eventData);
            TrackerData data = trackers.get(trackerId);
            if (data != null) {
                for (BaseInfoCollector collector : data.getCollectors()) {
                    collector.collectInfo(context, modifiedData);
                }
                try {
                    // The caller is handed the enriched bundle before it is stored; a
                    // RemoteException is only logged and the event is still stored.
                    daemonCallback.onComplete(modifiedData);
                } catch (RemoteException e) {
                    LOGGER.warning(e);
                }

                eventsStorage.putEvent(event, modifiedData, trackerId);

            }
        } catch (Throwable e) {
            LOGGER.error(e);
        }
    }

    public void track(String event, Bundle eventData, String trackerId, DaemonCallback daemonCallback) {
        // Returns immediately; enrichment and storage happen on executor.
        executor.execute(() -> doTrack(eventData, trackerId, daemonCallback, event));
    }

    private void uploadForTracker(String trackerId, List<JsonEvent> events) {
        TrackerData trackerData = trackers.get(trackerId);
        if (trackerData == null) {
            return;
        }
        // Filled by the transport with the storage keys of the events it sent.
        ArrayList<String> keysSent = new ArrayList<>();
        LOGGER.debug("Tracker upload: %s", trackerId);
        boolean success = trackerData.getTransport().upload(keysSent, events);
        // On failure nothing is deleted, so the stored events remain in storage.
        if (success) {
            for (String key : keysSent) {
                eventsStorage.delete(key);
            }
        }
    }
}
