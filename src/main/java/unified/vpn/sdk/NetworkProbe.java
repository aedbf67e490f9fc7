/*
 * Contract for a check that runs asynchronously and reports through a bolts Task.
 */
package unified.vpn.sdk;

import bolts.Task;

interface NetworkProbe {
    Task probe();
}
