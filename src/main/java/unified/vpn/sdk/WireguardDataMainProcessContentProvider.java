/*
 * Exposes a ContentProvider whose only working entry point is call(), letting another process ask
 * this one to run wireguard connect, update or disconnect through the static wireguardApi. call()
 * checks that the API is set and that a bundle was given, runs dispatchApiMethod as a Bolts
 * background task, and blocks until the task ends. It then returns either the bundle that
 * dispatchApiMethod built or an error bundle holding the exception. Required extras are read
 * through getter helpers that throw IllegalArgumentException when a key is absent. The method and
 * extra key constants are shared with WireguardDataSource, which builds the request bundles.
 */
package unified.vpn.sdk;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

import bolts.Task;

/**
 * Handler that provides API to support VPN in neighbour processes.
 */
public class WireguardDataMainProcessContentProvider extends ContentProvider {

    /**
     * Values stored under EXTRA_RESULT_CODE: dispatchApiMethod writes the success code, and call()
     * writes the error code when the background task faulted.
     */
    static final int RESULT_CODE_SUCCESS = 0;
    static final int RESULT_CODE_ERROR = 1;

    static final String EXTRA_CONFIG = "wireguard:config";
    static final String EXTRA_CUSTOM_PARAMS = "wireguard:custom:params";
    static final String EXTRA_SESSION_ID = "wireguard:session_id";
    static final String EXTRA_RESPONSE = "wireguard:response";
    static final String EXTRA_PUBLIC_KEY = "wireguard:public_key";
    static final String EXTRA_EXCEPTION = "wireguard:exception";
    static final String EXTRA_RETURN_PARAMS = "wireguard:return:params";
    static final String EXTRA_RESULT_CODE = "wireguard:result_code";

    static final String METHOD_WIREGUARD_CONNECT = "wireguard/connect";
    static final String METHOD_WIREGUARD_DISCONNECT = "wireguard/disconnect";
    static final String METHOD_WIREGUARD_UPDATE = "wireguard/update";

    /**
     * Must be assigned before any call() arrives, since call() throws IllegalStateException while
     * it is null; being static, it is shared by every provider instance in the process.
     */
    static WireguardApi wireguardApi;

    static final Logger LOGGER = Logger.create("WireguardContentProvider");

    /**
     * The authority is built from the package name, so package "a.b" gives
     * "a.b.wireguard.provider"; getContentProviderUri uses it to address this provider.
     */
    public static String authority(@NonNull Context context) {
        return String.format("%s.wireguard.provider", context.getPackageName());
    }

    public static Uri getContentProviderUri(@NonNull final Context context) {
        return new Uri.Builder()
                .scheme(ContentResolver.SCHEME_CONTENT)
                .authority(authority(context))
                .path("credentials")
                .build();
    }

    @Override
    public Cursor query(
            Uri uri,
            String[] projection,
            String selection,
            String[] selectionArgs,
            String sortOrder
    ) {
        // Queries return null instead of throwing as insert, delete and update do.
        return null;
    }

    @Nullable
    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("insert not supported");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("delete not supported");
    }

    @Override
    public int update(
            Uri uri,
            ContentValues values,
            String selection,
            String[] selectionArgs
    ) {
        throw new UnsupportedOperationException("update not supported");
    }

    @Override
    public boolean onCreate() {
        LOGGER.info("onCreate wireguard content provider");

        return true;
    }

    /**
     * Each getter below turns a missing key into IllegalArgumentException; thrown inside the
     * background task, that faults the task, and call() reports it as RESULT_CODE_ERROR.
     */
    @NonNull
    private String getConfig(Bundle params) {
        String config = params.getString(EXTRA_CONFIG);
        if (config == null) {
            throw new IllegalArgumentException("EXTRA_CONFIG must be provided");
        }
        return config;
    }

    @NonNull
    private Bundle getCustomParams(Bundle params) {
        Bundle customParams = params.getBundle(EXTRA_CUSTOM_PARAMS);
        if (customParams == null) {
            throw new IllegalArgumentException("EXTRA_CUSTOM_PARAMS must be provided");
        }
        return customParams;
    }

    @NonNull
    private String getSessionId(Bundle params) {
        String sessionId = params.getString(EXTRA_SESSION_ID);
        if (sessionId == null) {
            throw new IllegalArgumentException("EXTRA_SESSION_ID must be provided");
        }
        return sessionId;
    }

    @NonNull
    private String getPublicKey(Bundle params) {
        String publicKey = params.getString(EXTRA_PUBLIC_KEY);
        if (publicKey == null) {
            throw new IllegalArgumentException("EXTRA_PUBLIC_KEY must be provided");
        }
        return publicKey;
    }

    @NonNull
    private Bundle getReturnParams(Bundle params) {
        Bundle returnParams = params.getBundle(EXTRA_RETURN_PARAMS);
        if (returnParams == null) {
            throw new IllegalArgumentException("EXTRA_RETURN_PARAMS must be provided");
        }
        return returnParams;
    }

    /**
     * Runs on the background thread from buildApiTask. Only connect puts a response under
     * EXTRA_RESPONSE; update and disconnect return just the success code. An unknown method throws
     * UnsupportedOperationException, and a null method makes the string switch throw
     * NullPointerException; either way the task faults.
     */
    @NonNull
    private Bundle dispatchApiMethod(
            String method,
            Bundle bundle
    ) throws WireguardTransportException {
        WireguardConnectConfig response;
        Bundle result = new Bundle();
        switch (method) {
            case METHOD_WIREGUARD_CONNECT: {
                Bundle customParams = getCustomParams(bundle);
                // The class loader is set before the API reads the custom params, so parcelable
                // values from this SDK's classes inside that bundle can be unmarshalled instead of
                // failing under the default loader.
                customParams.setClassLoader(WireguardSettings.class.getClassLoader());
                response = wireguardApi.connect(
                        getConfig(bundle),
                        customParams,
                        getPublicKey(bundle)
                );
                result.putParcelable(EXTRA_RESPONSE, response);
                result.putInt(EXTRA_RESULT_CODE, RESULT_CODE_SUCCESS);
                break;
            }
            case METHOD_WIREGUARD_UPDATE: {
                Bundle customParams = getCustomParams(bundle);
                customParams.setClassLoader(WireguardSettings.class.getClassLoader());
                // Update also requires return params and a session id, which WireguardDataSource
                // adds only once a connect config and session id exist.
                Bundle returnParams = getReturnParams(bundle);
                wireguardApi.pingConnectionStatus(
                        getConfig(bundle),
                        customParams,
                        returnParams,
                        getPublicKey(bundle),
                        getSessionId(bundle)
                );
                result.putInt(EXTRA_RESULT_CODE, RESULT_CODE_SUCCESS);
                break;
            }
            case METHOD_WIREGUARD_DISCONNECT: {
                Bundle customParams = getCustomParams(bundle);
                customParams.setClassLoader(WireguardSettings.class.getClassLoader());
                wireguardApi.disconnect(
                        getConfig(bundle),
                        customParams,
                        getReturnParams(bundle),
                        getPublicKey(bundle),
                        getSessionId(bundle)
                );
                result.putInt(EXTRA_RESULT_CODE, RESULT_CODE_SUCCESS);
                break;
            }
            default:
                throw new UnsupportedOperationException(String.format("method %s not supported", method));
        }
        return result;
    }

    /**
     * Task.callInBackground runs the dispatch on Bolts' background executor, and exceptions thrown
     * there become the task's error instead of escaping into call().
     */
    private Task buildApiTask(String method, Bundle bundle) {
        return Task.callInBackground(() -> dispatchApiMethod(method, bundle));
    }

    @Override
    public Bundle call(
            @Nullable String method,
            @Nullable String arg,
            @Nullable Bundle bundle
    ) {
        if (wireguardApi == null) {
            throw new IllegalStateException("wireguardApi must not be null");
        }
        if (bundle == null) {
            throw new IllegalArgumentException("bundle must not be empty!");
        }
        Bundle result;
        // The calling thread waits with no timeout until the dispatched API call ends.
        Task task = buildApiTask(method, bundle);
        try {
            task.waitForCompletion();
        } catch (InterruptedException e) {
            LOGGER.warning(e, String.format("wireguard api call %s was interrupted", method));
            // Bundle.EMPTY carries no EXTRA_RESULT_CODE, so after an interruption the caller gets
            // neither the success nor the error code.
            return Bundle.EMPTY;
        }
        if (task.isFaulted()) {
            result = new Bundle();
            result.putInt(EXTRA_RESULT_CODE, RESULT_CODE_ERROR);
            // The exception is stored as a Serializable so it can travel back across the process
            // boundary with the result.
            result.putSerializable(EXTRA_EXCEPTION, task.getError());
            LOGGER.warning(
                    task.getError(),
                    String.format("wireguard api call %s finished with an error", method)
            );
        } else {
            // Here task.getError() is null; requireNonNull checks only the result bundle, while
            // EXTRA_RESPONSE is null for update and disconnect, which just log "null".
            LOGGER.debug(
                    task.getError(),
                    String.format(
                            "wireguard api call %s finished successfully, result = %s",
                            method,
                            Objects.requireNonNull((Bundle) task.getResult()).getParcelable(EXTRA_RESPONSE)
                    )
            );
            result = (Bundle) task.getResult();
        }

        return result;
    }
}
