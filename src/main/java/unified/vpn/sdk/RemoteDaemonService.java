/*
 * Forwards messages to a daemons service reached through DaemonsServiceSource. Each bind or send
 * calls bindService again and continues once that task finishes. A message goes out only if the
 * bind task produced a service.
 */
package unified.vpn.sdk;

import android.content.Context;

import bolts.Task;

class RemoteDaemonService {
    private final DaemonsServiceSource daemonsServiceSource;

    public RemoteDaemonService(Context context) {
        this.daemonsServiceSource = new DaemonsServiceSource(context);
    }

    /**
     * Ignores the task, so the result is TRUE even if the bind task faulted.
     */
    private static Boolean toTrue(Task task) {
        return Boolean.TRUE;
    }

    // Resolves to true once the daemons service has been bound.
    public Task bind() {
        return this.daemonsServiceSource.bindService().continueWith(RemoteDaemonService::toTrue);
    }

    public void sendMessageToDaemon(int messageType, android.os.Bundle bundle, final DaemonCallback daemonCallback) {
        // Returns immediately; the message is sent later, in the continuation after binding.
        this.daemonsServiceSource.bindService().continueWith(task -> sendMessage(messageType, bundle, daemonCallback, task));
    }

    private static Object sendMessage(int messageType, android.os.Bundle bundle, DaemonCallback daemonCallback, Task<IDaemonsService> task) throws android.os.RemoteException {
        IDaemonsService iDaemonsService = task.getResult();
        // With no service in the bind result, nothing is sent and daemonCallback is not invoked.
        if (iDaemonsService == null) {
            return null;
        }
        iDaemonsService.sendMessage(messageType, bundle, daemonCallback);
        return null;
    }
}
