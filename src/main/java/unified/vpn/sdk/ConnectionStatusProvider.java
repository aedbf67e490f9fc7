package unified.vpn.sdk;

/**
 * Both methods return the same type, so only the method called tells status from info.
 */
public interface ConnectionStatusProvider {

    k3.m_2 getConnectionStatus();


    k3.m_2 getConnectionInfo();

}
