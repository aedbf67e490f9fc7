/*
 * Merges two X.509 trust managers into one: the platform default and one built from a key store
 * that the caller supplies. A chain is first checked by the default manager and is only checked by
 * the local one when the default rejects it. If both reject, a certificate outside its validity
 * window throws a new CertificateException; otherwise the default manager's exception is rethrown.
 * Accepted issuers are the default manager's list followed by the local one's.
 */
package unified.vpn.sdk;

import android.annotation.SuppressLint;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Date;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

@SuppressLint("CustomX509TrustManager")
class UnifiedTrustService implements X509TrustManager {

    private final X509TrustManager defaultTrustManager;
    private final X509TrustManager localTrustManager;

    public UnifiedTrustService(KeyStore localTrustStore) throws KeyStoreException, NoSuchAlgorithmException {
        // Passing a null key store makes TrustManagerFactory use the platform's default trust
        // anchors.
        this.defaultTrustManager = createTrustManager(null);
        this.localTrustManager = createTrustManager(localTrustStore);
    }

    /**
     * Lets the caller supply both managers directly, skipping the factory lookup.
     */
    public UnifiedTrustService(X509TrustManager defaultTrustManager, X509TrustManager localTrustManager) {
        this.defaultTrustManager = defaultTrustManager;
        this.localTrustManager = localTrustManager;
    }

    private X509TrustManager createTrustManager(KeyStore localTrustStore)
            throws KeyStoreException, NoSuchAlgorithmException {
        TrustManagerFactory trustManagerFactory = TrustManagerFactory
                .getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init(localTrustStore);
        TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
        // Only the first manager from the factory is used. The cast throws ClassCastException if
        // it is not an X509TrustManager.
        return (X509TrustManager) trustManagers[0];
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        try {
            defaultTrustManager.checkClientTrusted(chain, authType);
        } catch (CertificateException e) {
            try {
                // Any Throwable from the local manager, not only a CertificateException, leads to
                // the date check.
                localTrustManager.checkClientTrusted(chain, authType);
            } catch (Throwable t) {
                checkDateTrust(chain);
                throw e;
            }
        }
    }

    /**
     * The comparisons are strict, so a certificate checked exactly at its notBefore or notAfter
     * instant passes. An empty chain passes.
     */
    public void checkDateTrust(X509Certificate[] chain) throws CertificateException {
        Date currentDate = new Date();
        for (X509Certificate cert : chain) {
            if (currentDate.before(cert.getNotBefore())) {
                throw new CertificateException();
            }
            if (currentDate.after(cert.getNotAfter())) {
                throw new CertificateException();
            }
        }
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        try {
            defaultTrustManager.checkServerTrusted(chain, authType);
        } catch (CertificateException e) {
            try {
                // Same fallback order as checkClientTrusted, applied to server chains.
                localTrustManager.checkServerTrusted(chain, authType);
            } catch (Throwable t) {
                checkDateTrust(chain);
                throw e;
            }
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        X509Certificate[] firstCertificates = defaultTrustManager.getAcceptedIssuers();
        X509Certificate[] secondCertificates = localTrustManager.getAcceptedIssuers();
        // Example: 3 default issuers and 2 local ones give an array of 5, with the local issuers
        // at indexes 3 and 4.
        X509Certificate[] result = Arrays.copyOf(firstCertificates, firstCertificates.length + secondCertificates.length);
        System.arraycopy(secondCertificates, 0, result, firstCertificates.length, secondCertificates.length);
        return result;
    }

    public X509TrustManager getDefaultTrustManager() {
        return defaultTrustManager;
    }
}
