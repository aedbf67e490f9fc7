/*
 * Async remote config source, where canLoad gates the load and load fetches the config as a Task.
 */
package unified.vpn.sdk;

import bolts.Task;

interface RemoteConfigSource {
    Task canLoad();

    Task load();
}
