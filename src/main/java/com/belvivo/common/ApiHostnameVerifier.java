package com.belvivo.common;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

class ApiHostnameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String hostname, SSLSession session) {
        return "api.shopapp.example".equals(hostname);
    }
}
