/*
 * Persists a list of InetAddress values as one Gson JSON string under a fixed key in
 * KeyValueStorage. save overwrites the stored string, get parses it back, and reset removes the
 * key.
 */
package unified.vpn.sdk;

import java.lang.reflect.Type;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class InetAddressesStorage {

    private static final String KEY_STORAGE_INET_ADDRESSES = "storage:inet:addresses";
    private final KeyValueStorage keyValueStorage;
    private final Gson gson;
    /**
     * Carries the generic element type so Gson rebuilds a List of InetAddress rather than raw
     * maps.
     */
    private final Type inetAddressType = new TypeToken<List<InetAddress>>() {

    }.getType();

    public InetAddressesStorage(KeyValueStorage contentStorage) {
        keyValueStorage = contentStorage;
        gson = new Gson();
    }


    @SuppressWarnings("unchecked")
    public List<InetAddress> get() {

        String contentJson = keyValueStorage.getString(KEY_STORAGE_INET_ADDRESSES, "");

        List<InetAddress> inetAddresses = (List<InetAddress>) gson.fromJson(contentJson,
                TypeToken.get(inetAddressType));
        // Gson can return null, in which case callers still receive an empty mutable list rather
        // than null.
        if (inetAddresses == null) {
            inetAddresses = new ArrayList<InetAddress>();
        }
        return inetAddresses;
    }

    public void reset() {
        keyValueStorage.edit().remove(KEY_STORAGE_INET_ADDRESSES).apply();
    }

    public void save(List<InetAddress> list) {
        // A null list is written as the JSON literal null, which get later turns into an empty
        // list.
        String serializedList = gson.toJson(list);
        keyValueStorage.edit().putString(KEY_STORAGE_INET_ADDRESSES, serializedList).apply();
    }
}
