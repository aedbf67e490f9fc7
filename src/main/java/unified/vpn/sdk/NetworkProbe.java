package unified.vpn.sdk;

interface NetworkProbe {
    /**
     * Single abstract method, so an implementation can be given as a lambda.
     */
    k3.m_2 probe();
}
