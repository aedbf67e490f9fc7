/*
 * Runs remote file handlers for every registered client. It loads the registered clients from the
 * config source. For each client it builds a config repository scoped to that client's carrier id,
 * reads its files object, and passes those files with the caller's credentials to every handler
 * the factory creates for that carrier. The returned task finishes once all handler tasks have
 * finished, and it holds a null result.
 */
package unified.vpn.sdk;

import androidx.annotation.NonNull;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import bolts.Task;
import com.google.gson.Gson;

class RemoteFileListener {

    public static final String FILE_KEY_BPL = "bpl";
    public static final String FILE_KEY_CNL = "cnl";

    /**
     * Called once per registered client, with that client's carrier id. Each handler returned gets
     * that carrier's files.
     */
    public interface RemoteFileHandlerFactory {
        List<RemoteFileHandler> create(@NonNull String carrierId);
    }

    public static final Logger LOGGER = Logger.create("RemoteFileListener");

    @NonNull
    private final Gson gson;

    @NonNull
    private final RemoteConfigAccess remoteConfigAccess;

    @NonNull
    private final UnifiedSdkConfigSource configSource;

    @NonNull
    private final RemoteFileHandlerFactory handlerFactory;

    @NonNull
    private final Executor executor;
    @NonNull
    private KeyValueStorage storeHelper;

    public RemoteFileListener(@NonNull Gson gson,
                              @NonNull RemoteConfigAccess remoteConfigAccess,
                              @NonNull KeyValueStorage storeHelper,
                              @NonNull UnifiedSdkConfigSource configSource,
                              @NonNull RemoteFileHandlerFactory handlerFactory,
                              @NonNull Executor executor) {
        this.gson = gson;
        this.remoteConfigAccess = remoteConfigAccess;
        this.handlerFactory = handlerFactory;
        this.executor = executor;
        this.configSource = configSource;
        LOGGER.debug("create");
        this.storeHelper = storeHelper;
    }

    public Task handleFile(@NonNull CallbackData data, @NonNull PartnerApiCredentials credentials) {
        return configSource.loadRegisteredClients()
                .continueWithTask(task -> processRegisteredClients(credentials, task));
    }

    @NonNull
    private Task processRegisteredClients(@NonNull PartnerApiCredentials credentials,
                                           Task clientsResult) {
        // In Bolts, a failed or cancelled load has a null result. That case is treated the same as
        // an empty list: nothing is processed and the task completes at once.
        List<ClientInfo> clients = (List<ClientInfo>) clientsResult.getResult();
        if (clients == null || clients.size() <= 0) {
            return Task.forResult(null);
        }

        // Holds one task per client and handler pair. For example, two clients with three handlers
        // each give six tasks.
        List<Task> perClient = new LinkedList<>();
        {
            for (ClientInfo clientInfo : clients) {
                // A new repository is built for each client, so each client's files are read under
                // its own carrier id.
                RemoteConfigRepository repository = new RemoteConfigRepository(
                        gson,
                        remoteConfigAccess,
                        clientInfo.getCarrierId()
                );

                RemoteConfigLoader.FilesObject files = repository.getFiles();

                List<RemoteFileHandler> handlers = handlerFactory.create(clientInfo.getCarrierId());
                {
                    for (RemoteFileHandler handler : handlers) {
                        perClient.add(handler.gotRemote(files, credentials));
                    }
                }
            }
        }

        // The combined task waits for every handler task. Because the continuation below returns
        // null and does not check the outcome, a failing handler does not fail the task returned
        // to the caller.
        Task allHandled = Task.whenAll(perClient);
        Objects.requireNonNull(allHandled);
        // Only completion matters; the combined result is discarded.
        return allHandled.continueWith(task -> null);
    }
}
