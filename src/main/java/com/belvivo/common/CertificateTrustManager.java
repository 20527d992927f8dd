/*
 * Performs the server-trust check for TLS connections set up through CertificateHelper. Every
 * certificate in the server's chain must be within its validity dates and carry a signature that
 * verifies against the public key of one trusted certificate given at construction. Each
 * certificate's details are logged before it is checked. getAcceptedIssuers returns the array
 * passed in, unchanged.
 */
package com.belvivo.common;

import android.util.Log;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

class CertificateTrustManager implements X509TrustManager {
    final CertificateHelper owner;
    private final X509Certificate[] acceptedIssuers;
    /**
     * This is the key source for every signature check; each chain entry, not only the last one,
     * must be signed by this key.
     */
    private final Certificate trustedCertificate;

    CertificateTrustManager(CertificateHelper owner, X509Certificate[] acceptedIssuers, Certificate trustedCertificate) {
        this.owner = owner;
        this.acceptedIssuers = acceptedIssuers;
        this.trustedCertificate = trustedCertificate;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain,
                                   String authType) {
        Log.e("trustServerHosts", "checkClientTrusted");
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain,
                                   String authType) throws CertificateException {
        Log.e("trustServerHosts", "checkServerTrusted");
        // Holds the failure so that bad-input errors and signature errors share one log-and-throw
        // step at the end.
        GeneralSecurityException error = null;

        // A null or empty chain, or a missing auth type, fails before any certificate is examined.
        if (chain == null || chain.length == 0) {
            error = new CertificateException("Certificate chain is invalid.");
        } else if (authType == null || authType.length() == 0) {
            error = new CertificateException("Authentication type is invalid.");
        } else {
            Log.i("trustServerHosts", "Chain includes " + chain.length + " certificates.");

            try {
                for (X509Certificate _certificate : chain) {

                    Log.i("trustServerHosts", "Server Certificate Details:");
                    Log.i("trustServerHosts", "---------------------------");
                    Log.i("trustServerHosts", "IssuerDN: " + _certificate.getIssuerDN().toString());
                    Log.i("trustServerHosts", "SubjectDN: " + _certificate.getSubjectDN().toString());
                    Log.i("trustServerHosts", "Serial Number: " + _certificate.getSerialNumber());
                    Log.i("trustServerHosts", "Version: " + _certificate.getVersion());
                    Log.i("trustServerHosts", "Not before: " + _certificate.getNotBefore().toString());
                    Log.i("trustServerHosts", "Not after: " + _certificate.getNotAfter().toString());
                    Log.i("trustServerHosts", "---------------------------");

                    // checkValidity and verify can also throw CertificateException subtypes, such
                    // as an expired certificate or a bad encoding. These are not caught below, so
                    // they leave the method at once and skip the error log. The loop stops at the
                    // first failing certificate: a leaf-plus-intermediate chain passes only if
                    // both were signed by the trusted key.
                    _certificate.checkValidity();
                    _certificate.verify(trustedCertificate.getPublicKey());
                }
            } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchProviderException | SignatureException e) {
                error = e;
            }
        }

        // Wrapping the cause means callers always receive a CertificateException.
        if (error != null) {
            Log.e("trustServerHosts", "Certificate error", error);
            throw new CertificateException(error);
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return acceptedIssuers;
    }
}
