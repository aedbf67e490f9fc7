/*
 * Supplies connection status and connection info asynchronously, each as an untyped bolts Task.
 */
package unified.vpn.sdk;

import bolts.Task;

public interface ConnectionStatusProvider {

    Task getConnectionStatus();


    Task getConnectionInfo();

}
