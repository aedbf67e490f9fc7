/*
 * Loads the reconnect exception handlers for one transport. It reads that transport's JSON
 * metadata through ResourceReader, parses it with Gson into a VpnServiceConfig, and inflates each
 * handler spec in its reconnect settings through SpecInflater. Errors never reach the caller; they
 * are logged, and whatever handlers were built so far are returned.
 */
package unified.vpn.sdk;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;
import spec.ClassKeys;
import spec.SpecInflater;

class ReconnectTransportConfigReader {
    private static final Logger LOGGER = Logger.create("SDKReconnectExceptionHandler");
    private final ResourceReader resourceReader;

    public ReconnectTransportConfigReader(ResourceReader resourceReader) {
        this.resourceReader = resourceReader;
    }

    private VpnServiceConfig readTransportConfig(String transport) {
        // The metadata key is built from transport, so for "abc" the key is unified.sdk.config.vpn.abc.
        return new Gson().fromJson(this.resourceReader.readMetadataConfig(String.format("unified.sdk.config.vpn.%s", transport)), VpnServiceConfig.class);
    }

    /**
     * Returns an empty list when no config is found. A throwable from reading, parsing, a null
     * settings chain or inflation ends the loop, so the list may be partial.
     */
    public List<ReconnectExceptionHandler> read(String transport) {
        ArrayList handlers = new ArrayList();
        try {
            VpnServiceConfig config = readTransportConfig(transport);
            if (config != null) {
                LOGGER.debug("Read exceptions handlers for %s", transport);
                for (ClassKeys handlerSpec : config.getReconnectSettings().getExceptionHandlers()) {
                    // A spec that inflates to a type other than ReconnectExceptionHandler throws
                    // ClassCastException, which the catch below logs.
                    handlers.add((ReconnectExceptionHandler) SpecInflater.INSTANCE.inflate(handlerSpec));
                }
            } else {
                LOGGER.debug("Not found exceptions handler for %s. Skip", transport);
            }
        } catch (Throwable th) {
            LOGGER.error(th);
        }
        return handlers;
    }
}
