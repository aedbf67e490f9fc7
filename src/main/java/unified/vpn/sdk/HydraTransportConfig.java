/*
 * Describes the hydra transport as a TransportConfig named "hydra", keyed to its transport factory
 * and credentials source classes.
 */
package unified.vpn.sdk;

import spec.ClassKeys;

public class HydraTransportConfig {
    public static TransportConfig create() {
        return new TransportConfig(
                "hydra",
                ClassKeys.keyOf(HydraTransportFactory.class),
                ClassKeys.keyOf(HydraCredentialsSource.class)
        );
    }
}
