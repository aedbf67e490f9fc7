package unified.vpn.sdk;

import spec.ClassKeys;

/**
 * A transport the SDK may start: its name and the classes that build it and its credentials.
 */
public class TransportConfig {

    private final String name;
    private final ClassKeys<?> transportFactory;
    private final ClassKeys<?> credentialsSource;

    public TransportConfig(String name, ClassKeys<?> transportFactory, ClassKeys<?> credentialsSource) {
        this.name = name;
        this.transportFactory = transportFactory;
        this.credentialsSource = credentialsSource;
    }
}
