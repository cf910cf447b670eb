/*
 * A trust manager that records each server certificate it is shown into a list supplied by its
 * creator, then leaves the decision to the platform's default X509 trust manager. For a server
 * chain it logs, stores and date-checks each certificate in turn before delegating. Client checks
 * print authType and delegate straight away.
 */
package app.login.api;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.List;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import app.text.TextBuilder;

public final class CertificateCollector implements X509TrustManager {
    /**
     * This is a raw List owned by the creator. Entries accumulate across checks, so the same
     * certificate is added again each time a chain is checked.
     */
    public final List certificates;

    public CertificateCollector(List certificates) {
        this.certificates = certificates;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] certs, String authType) throws CertificateException {
        System.out.println(authType);
        platformTrustManager().checkClientTrusted(certs, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        for (int i = 0; i < chain.length; i++) {
            X509Certificate cert = chain[i];
            System.out.println(TextBuilder.of("Loading certificate ").append(cert.getSubjectDN()).append(" issued by: ").append(cert.getIssuerDN()).toString());
            // Each certificate is added before checkValidity, so one that fails its date check is
            // already in the list when the exception leaves.
            this.certificates.add(chain[i]);
            cert.checkValidity();
        }
        platformTrustManager().checkServerTrusted(chain, authType);
    }

    private static X509TrustManager platformTrustManager() throws CertificateException {
        // A new factory is built on every check. Initialising it with a null KeyStore makes it use
        // the default system trust store, and its first X509TrustManager is returned.
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager tm : factory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        } catch (GeneralSecurityException e) {
            // NoSuchAlgorithmException and KeyStoreException are GeneralSecurityExceptions;
            // wrapping them matches the CertificateException that the check methods declare.
            throw new CertificateException(e);
        }
        throw new CertificateException("No X509TrustManager available");
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
