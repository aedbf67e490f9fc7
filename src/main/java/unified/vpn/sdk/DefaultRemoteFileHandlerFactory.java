/*
 * Builds the remote file handlers for one directory. Each of the two handlers gets its own
 * RemoteFilePrefs record, keyed by the directory plus a fixed name, and all of them share the
 * downloader, executor and retry service held by this factory.
 */
package unified.vpn.sdk;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

class DefaultRemoteFileHandlerFactory implements RemoteFileListener.RemoteFileHandlerFactory {

    private final KeyValueStorage storeHelper;

    final FileDownloader fileDownloader;

    final RetryService retryHelper;

    private final EventBus eventBus;

    final Executor executor;

    public DefaultRemoteFileHandlerFactory(KeyValueStorage storeHelper,
                                           FileDownloader fileDownloader,
                                           RetryService retryHelper,
                                           EventBus eventBus,
                                           Executor executor) {
        this.storeHelper = storeHelper;
        this.fileDownloader = fileDownloader;
        this.retryHelper = retryHelper;
        this.eventBus = eventBus;
        this.executor = executor;
    }


    /**
     * Returns a new list on every call, so handlers are not shared between directories or calls.
     */
    @Override
    public List<RemoteFileHandler> create(String dir) {

        List<RemoteFileHandler> fileHandlers = new ArrayList<>();
        // Only this handler's prefs receive the event bus; the second handler's prefs are built
        // without it.
        RemoteFileHandler bplHandler = new RemoteFileHandler(
                new RemoteFilePrefs(storeHelper, dir, "bpl", eventBus),
                fileDownloader,
                executor,
                retryHelper
        );
        fileHandlers.add(bplHandler);

        RemoteFileHandler cnlHandler = new RemoteFileHandler(
                new RemoteFilePrefs(storeHelper, dir, "cnl"),
                fileDownloader,
                executor,
                retryHelper
        );
        fileHandlers.add(cnlHandler);
        // The list order is fixed: the "bpl" handler first, then "cnl".
        return fileHandlers;
    }
}
