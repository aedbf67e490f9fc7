package unified.vpn.sdk;

import java.lang.reflect.Type;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import n8.o_2;
import s8.a_2;

/**
 * Keeps one list of InetAddress as a JSON string under a single key.
 */
public class InetAddressesStorage {

    private static final String KEY_STORAGE_INET_ADDRESSES = "storage:inet:addresses";
    private final KeyValueStorage keyValueStorage;
    private final o_2 gson;
    private final Type inetAddresType = new a_2<List<InetAddress>>() {

    }.getType();

    public InetAddressesStorage(KeyValueStorage contentStorage) {
        keyValueStorage = contentStorage;
        gson = new o_2();
    }


    @SuppressWarnings("unchecked")
    public List<InetAddress> get() {

        String contentJson = keyValueStorage.getString(KEY_STORAGE_INET_ADDRESSES, "");

        List<InetAddress> inetAddresses = (List<InetAddress>) gson.c(contentJson,
                a_2.get(inetAddresType));
        // A parse that yields null becomes an empty, mutable list, so get never returns null.
        if (inetAddresses == null) {
            inetAddresses = new ArrayList<InetAddress>();
        }
        return inetAddresses;
    }

    public void reset() {
        // After removal, get reads the default value again.
        keyValueStorage.edit().remove(KEY_STORAGE_INET_ADDRESSES).apply();
    }

    public void save(List<InetAddress> list) {
        String serializedList = gson.h(list);
        keyValueStorage.edit().putString(KEY_STORAGE_INET_ADDRESSES, serializedList).apply();
    }
}
