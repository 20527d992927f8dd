package com.belvivo.common;

import java.util.Arrays;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

class ApiHostnameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String hostname, SSLSession session) {
        // One API host, reached under these names.
        return Arrays.asList("api.shopapp.example", "api.shop.example", "api.store.example", "api.community.example").contains(hostname);
    }
}
