/*
 * Pairs each Socket with a duplicated ParcelFileDescriptor so the duplicate can be released once
 * the socket has closed. add records a pair. close sweeps the map, closing the duplicates of
 * sockets that are already closed and dropping their entries. Pairs whose socket is still open
 * stay in the map for a later sweep. Both methods lock on the map itself.
 */
package unified.vpn.sdk;

import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SocketHolder {

    private static final Logger LOGGER = Logger.create("SocketHolder");
    final Map<Socket, ParcelFileDescriptor> fileDescriptorMap = new HashMap<>();

    public void add(@NonNull Socket socket, @NonNull ParcelFileDescriptor duplicated) {
        synchronized (fileDescriptorMap) {
            fileDescriptorMap.put(socket, duplicated);
        }
    }

    public void close() {
        List<Socket> closedSockets = new ArrayList<>();
        synchronized (fileDescriptorMap) {
            // Closed sockets are collected first and removed after the loop, because removing from
            // a HashMap while iterating its entry set throws ConcurrentModificationException.
            for (Map.Entry<Socket, ParcelFileDescriptor> pair : fileDescriptorMap.entrySet()) {
                final Socket socket = pair.getKey();
                final ParcelFileDescriptor duplicated = pair.getValue();
                if (socket.isClosed()) {
                    closedSockets.add(socket);
                    if (duplicated != null) {
                        try {
                            duplicated.close();
                        } catch (IOException e) {
                            // A failed close is only logged, and the entry is still removed below.
                            LOGGER.error(e);
                        }
                    }
                }
            }
            for (Socket socket : closedSockets) {
                fileDescriptorMap.remove(socket);
            }
        }
    }
}
