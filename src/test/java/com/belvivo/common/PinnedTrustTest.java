/*
 * Tests the HTTPS checks. CertificateTrustManager must accept a chain made of the certificate
 * bundled as the server.crt asset, and reject a certificate from another issuer or an empty chain.
 * ApiHostnameVerifier must accept only the API host names, and only for a session that presents
 * that certificate. The foreign certificate is the first entry of the running JDK's cacerts store.
 * Sessions are dynamic proxies that carry just a peer certificate.
 */
package com.belvivo.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Collections;

import javax.net.ssl.SSLSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** HTTPS trusts only the pinned server certificate, for the API's host names. */
@RunWith(RobolectricTestRunner.class)
public class PinnedTrustTest {

    @Test
    public void onlyChainsSignedByThePinnedCertificatePass() throws Exception {
        X509Certificate pinned = pinned();
        // The pinned certificate serves both as the accepted chain and as the pin.
        CertificateTrustManager trust = new CertificateTrustManager(null, new X509Certificate[] {pinned}, pinned);
        trust.checkServerTrusted(new X509Certificate[] {pinned}, "RSA");
        try {
            // Rejection must come as a CertificateException. Any other exception fails the test,
            // and getting no exception reaches fail.
            trust.checkServerTrusted(new X509Certificate[] {otherCertificate()}, "RSA");
            fail("a certificate of another issuer passed");
        } catch (CertificateException expected) {
        }
        try {
            trust.checkServerTrusted(new X509Certificate[0], "RSA");
            fail("an empty chain passed");
        } catch (CertificateException expected) {
        }
    }

    private static X509Certificate pinned() throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("server.crt")) {
            return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
        }
    }

    private static X509Certificate otherCertificate() throws Exception {
        KeyStore cacerts = KeyStore.getInstance(KeyStore.getDefaultType());
        // Loading with a null password reads the store without an integrity check. The first alias
        // in enumeration order gives some CA certificate that has nothing to do with the pin.
        try (InputStream in = new FileInputStream(System.getProperty("java.home") + "/lib/security/cacerts")) {
            cacerts.load(in, null);
        }
        return (X509Certificate) cacerts.getCertificate(Collections.list(cacerts.aliases()).get(0));
    }

    @Test
    public void onlyTheApiHostNamesOfTheServersCertificatePass() throws Exception {
        ApiHostnameVerifier verifier = new ApiHostnameVerifier();
        SSLSession pinned = session(pinned());
        assertTrue(verifier.verify("api.shopapp.example", pinned));
        assertTrue(verifier.verify("api.shop.example", pinned));
        assertTrue(verifier.verify("api.service.example", pinned));
        // An IP address and a bare domain fail even with the right certificate.
        assertFalse(verifier.verify("127.0.0.1", pinned));
        assertFalse(verifier.verify("shop.example", pinned));
        // A certificate issued for another name does not pass for an API host name.
        assertFalse(verifier.verify("api.shop.example", session(otherCertificate())));
    }

    private static SSLSession session(Certificate certificate) {
        // Only getPeerCertificates answers; every other SSLSession method returns null. These
        // checks therefore rely on the verifier reading the peer certificate alone.
        return (SSLSession) Proxy.newProxyInstance(SSLSession.class.getClassLoader(), new Class<?>[] {SSLSession.class},
                (proxy, method, args) -> method.getName().equals("getPeerCertificates") ? new Certificate[] {certificate} : null);
    }
}
