package unified.vpn.sdk;

import k3.m_2;

/**
 * Implementations decide whether a load may happen and perform it.
 */
interface RemoteConfigSource {
    m_2 canLoad();

    m_2 load();
}
