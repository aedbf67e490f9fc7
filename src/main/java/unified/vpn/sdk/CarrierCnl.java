/*
 * Keeps a per-carrier list of CnlConfig entries in key-value storage. Each read, write and clear
 * runs on the background executor, and its outcome reaches the caller's callback on the callback
 * executor. Writes and clears also post a NotificationUpdateEvent on the event bus before the
 * callback runs.
 */
package unified.vpn.sdk;

import java.util.List;
import java.util.concurrent.Executor;

import bolts.Task;
import com.google.gson.Gson;

class CarrierCnl implements Cnl {

    /**
     * Every repository call passes carrier, so this instance only reads and writes under its own
     * carrier value.
     */
    final CnlLocalRepository localRepository;
    private final Executor bgExecutor;
    private final Executor callbackExecutor;
    final String carrier;

    private final EventBus eventBus;

    public CarrierCnl(Gson gson,
                      KeyValueStorage keyValueStorage,
                      String carrier,
                      EventBus eventBus,
                      Executor bg,
                      Executor callbackExecutor) {
        this.carrier = carrier;
        this.eventBus = eventBus;
        this.callbackExecutor = callbackExecutor;
        this.bgExecutor = bg;
        this.localRepository = new CnlLocalRepository(gson, keyValueStorage);
    }

    /**
     * Returns true only so it can be the result of a Bolts continuation; the event tells listeners
     * that the stored list changed.
     */
    private boolean notifyUpdate() {
        eventBus.post(new NotificationUpdateEvent());
        return true;
    }

    @Override
    public void clear(CompletableCallback callback) {
        // The notify continuation has no executor. It runs right after the storage step finishes,
        // on the thread that finished it, whatever that step's outcome.
        Task.call(
                () -> {
                    localRepository.clear(carrier);
                    return null;
                },
                bgExecutor,
                null
        ).continueWith(
                t -> notifyUpdate()
        ).continueWith(
                Callback2CompletableCallback.fromCompletable(callback),
                callbackExecutor,
                null
        );
    }

    @Override
    public void loadList(Callback<List<CnlConfig>> callback) {
        // No event is posted here because loading leaves the stored data unchanged.
        Task.call(
                () -> localRepository.load(carrier),
                bgExecutor,
                null
        ).continueWith(
                Callback2CompletableCallback.fromCallback(callback),
                callbackExecutor,
                null
        );
    }

    @Override
    public void updateList(List<CnlConfig> list, CompletableCallback callback) {
        Task.call(
                () -> {
                    localRepository.store(carrier, list);
                    return null;
                },
                bgExecutor,
                null
        ).continueWith(
                t -> notifyUpdate()
        ).continueWith(
                Callback2CompletableCallback.fromCompletable(callback),
                callbackExecutor,
                null
        );
    }
}
