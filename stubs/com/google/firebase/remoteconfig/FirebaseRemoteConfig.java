// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig.FirebaseRemoteConfig). A fetch reads the
// JSON object file named by the system property firebase.remoteconfig.file (key -> value; a value that is not a
// string is kept as its JSON text); with no property the fetch fails, as offline. Reads see the last activated
// values. Work and results run on the main looper.
package com.google.firebase.remoteconfig;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Unlike Firebase, which fetches from its servers, honours fetch intervals and returns false from
 * fetchAndActivate when the fetched values were already active, this stub ignores the settings it
 * is given, rereads the file on every fetch and returns true whenever the read succeeds, even for
 * unchanged values.
 */
public class FirebaseRemoteConfig {
    public static final String DEFAULT_VALUE_FOR_STRING = "";
    public static final String VALUES_FILE_PROPERTY = "firebase.remoteconfig.file";

    private static FirebaseRemoteConfig instance;

    private Map<String, String> fetched;
    private Map<String, String> active = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return onMain(tcs -> tcs.setResult(null));
    }

    public Task<Boolean> fetchAndActivate() {
        return onMain(tcs -> {
            try {
                fetched = readValues();
                tcs.setResult(activateFetched());
            } catch (Exception e) {
                tcs.setException(e);
            }
        });
    }

    public String getString(String key) {
        String value = active.get(key);
        return value == null ? DEFAULT_VALUE_FOR_STRING : value;
    }

    private boolean activateFetched() {
        if (fetched == null) return false;
        active = fetched;
        fetched = null;
        return true;
    }

    private static Map<String, String> readValues() throws FirebaseRemoteConfigException {
        String path = System.getProperty(VALUES_FILE_PROPERTY);
        if (path == null || path.isEmpty()) {
            throw new FirebaseRemoteConfigException("The client is offline: no remote config values to fetch.");
        }
        try {
            JSONObject json = new JSONObject(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
            Map<String, String> values = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                values.put(key, String.valueOf(json.get(key)));
            }
            return values;
        } catch (Exception e) {
            throw new FirebaseRemoteConfigException("Fetch failed: " + e.getMessage(), e);
        }
    }

    private interface Work<T> {
        void run(TaskCompletionSource<T> tcs);
    }

    private static <T> Task<T> onMain(Work<T> work) {
        TaskCompletionSource<T> tcs = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> work.run(tcs));
        return tcs.getTask();
    }
}
