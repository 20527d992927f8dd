package com.belvivo.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** HTTPS trusts only the pinned server certificate, for the API's host names. */
@RunWith(RobolectricTestRunner.class)
public class PinnedTrustTest {

    @Test
    public void onlyChainsSignedByThePinnedCertificatePass() throws Exception {
        X509Certificate pinned;
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("server.crt")) {
            pinned = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
        }
        CertificateTrustManager trust = new CertificateTrustManager(null, new X509Certificate[] {pinned}, pinned);
        trust.checkServerTrusted(new X509Certificate[] {pinned}, "RSA");

        KeyStore cacerts = KeyStore.getInstance(KeyStore.getDefaultType());
        try (InputStream in = new FileInputStream(System.getProperty("java.home") + "/lib/security/cacerts")) {
            cacerts.load(in, null);
        }
        X509Certificate other = (X509Certificate) cacerts.getCertificate(Collections.list(cacerts.aliases()).get(0));
        try {
            trust.checkServerTrusted(new X509Certificate[] {other}, "RSA");
            fail("a certificate of another issuer passed");
        } catch (CertificateException expected) {
        }
        try {
            trust.checkServerTrusted(new X509Certificate[0], "RSA");
            fail("an empty chain passed");
        } catch (CertificateException expected) {
        }
    }

    @Test
    public void onlyTheApiHostNamesPass() {
        ApiHostnameVerifier verifier = new ApiHostnameVerifier();
        assertTrue(verifier.verify("api.shopapp.example", null));
        assertTrue(verifier.verify("api.shop.example", null));
        assertFalse(verifier.verify("127.0.0.1", null));
        assertFalse(verifier.verify("shop.example", null));
    }
}
