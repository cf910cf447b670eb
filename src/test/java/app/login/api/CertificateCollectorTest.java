/*
 * Checks that CertificateCollector adds every certificate it checks to a caller's list without
 * taking over the trust decision. One test makes a real TLS call to the app's host with the
 * collector as its only trust manager. It then compares the first recorded certificate with the
 * one in the server's key store. The other test passes a fresh self-signed certificate straight to
 * the collector and expects it both recorded and refused.
 */
package app.login.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import account.AccountGrpc;
import account.LoginByKeyRequest;

import app.util.AppUtil;

import com.bravalin.spin.AppTest;

import io.grpc.ManagedChannel;
import io.grpc.Status;
import io.grpc.StatusRuntimeException;
import io.grpc.stub.ClientCalls;
import io.grpc.okhttp.OkHttpChannelBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.junit.Test;

/** CertificateCollector records each server certificate, then lets the platform decide trust. */
public class CertificateCollectorTest extends AppTest {
    /**
     * Loads a PKCS12 store and returns the certificate under its first alias, so each store is
     * read as holding one entry.
     */
    private static Certificate certificate(String store, String password) throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(store)) {
            keys.load(in, password.toCharArray());
        }
        return keys.getCertificate(keys.aliases().nextElement());
    }

    @Test
    public void recordsTheServersCertificateDuringACall() throws Exception {
        List<X509Certificate> seen = new ArrayList<>();
        SSLContext ssl = SSLContext.getInstance("TLS");
        // The collector is the only trust manager, so every server chain on this channel passes
        // through it.
        ssl.init(null, new TrustManager[]{new CertificateCollector(seen)}, null);
        ManagedChannel managed = OkHttpChannelBuilder.forAddress(AppUtil.HOST, AppUtil.PORT).sslSocketFactory(ssl.getSocketFactory()).build();
        try {
            LoginByKeyRequest request = new LoginByKeyRequest();
            request.key = "no-such-key";
            // The unknown key is refused with UNAUTHENTICATED, which shows the handshake finished
            // and the call reached the server.
            StatusRuntimeException refused = assertThrows(StatusRuntimeException.class, () -> ClientCalls.blockingUnaryCall(managed, AccountGrpc.getLoginByKeyMethod(), io.grpc.CallOptions.DEFAULT, request));
            assertEquals(Status.Code.UNAUTHENTICATED, refused.getStatus().getCode());
        } finally {
            managed.shutdownNow();
        }
        // The first recorded certificate must be the one in the key store named by the
        // server.keyStore system properties.
        assertEquals(certificate(System.getProperty("server.keyStore"), System.getProperty("server.keyStorePassword")), seen.get(0));
    }

    @Test
    public void anUntrustedChainIsRecordedAndRefused() throws Exception {
        File store = File.createTempFile("untrusted", ".p12");
        // keytool will not write into an existing empty file, so the temp file is deleted before
        // the store is generated.
        store.delete();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "x",
                "-keyalg", "RSA", "-dname", "CN=untrusted", "-storetype", "PKCS12", "-keystore", store.getPath(),
                "-storepass", "changeit").inheritIO().start();
        assertEquals(0, keytool.waitFor());
        X509Certificate stranger = (X509Certificate) certificate(store.getPath(), "changeit");
        // The certificate is already loaded into memory, so the store file is removed at once.
        store.delete();
        List<X509Certificate> seen = new ArrayList<>();
        CertificateCollector collector = new CertificateCollector(seen);
        // The certificate is recorded before the check throws, so seen holds it even though the
        // chain is refused.
        assertThrows(CertificateException.class, () -> collector.checkServerTrusted(new X509Certificate[]{stranger}, "RSA"));
        assertEquals(stranger, seen.get(0));
    }
}
