/*
 * Accepts a TLS connection only when the requested host is in a fixed list of API names and the
 * server's certificate also names that host; verify checks the list first, so certificateNames
 * runs only for listed hosts.
 */
package com.belvivo.common;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

class ApiHostnameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String hostname, SSLSession session) {
        // One API host, reached under these names; the server's certificate must name the one asked for.
        return Arrays.asList("api.shopapp.example", "api.shop.example", "api.store.example", "api.community.example",
                "api.service.example").contains(hostname) && certificateNames(hostname, session);
    }

    /**
     * Checks only the first peer certificate, which is the server's own. A missing
     * alternative-name extension, an unverified peer or an unreadable extension all give false.
     * Matching uses List.equals against [2, hostname], so only an exact, case-sensitive entry
     * counts.
     */
    private static boolean certificateNames(String hostname, SSLSession session) {
        try {
            Collection<List<?>> names = ((X509Certificate) session.getPeerCertificates()[0]).getSubjectAlternativeNames();
            return names != null && names.contains(Arrays.asList(2, hostname)); // 2: a DNS name
        } catch (SSLPeerUnverifiedException | CertificateParsingException e) {
            return false;
        }
    }
}
