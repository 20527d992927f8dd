package com.belvivo.common;

import android.content.Context;

import com.android.volley.toolbox.HurlStack;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 * The HTTP stack of the request queue: HTTPS connections trust only chains signed by the server
 * certificate that ships in the assets (server.crt), and only the API's host names.
 */
public class CertificateHelper extends HurlStack {
	private final SSLSocketFactory socketFactory;

	public CertificateHelper(Context context) {
		try {
			InputStream in = context.getAssets().open("server.crt");
			Certificate trusted = CertificateFactory.getInstance("X.509").generateCertificate(in);
			in.close();
			SSLContext ssl = SSLContext.getInstance("TLS");
			ssl.init(null, new TrustManager[] { new CertificateTrustManager(this,
					new X509Certificate[] { (X509Certificate) trusted }, trusted) }, null);
			socketFactory = ssl.getSocketFactory();
		} catch (IOException | GeneralSecurityException e) {
			throw new IllegalStateException("pinned certificate unreadable", e);
		}
	}

	/** A connection to url with the same pinned trust, for downloads outside Volley. */
	public HttpURLConnection connect(URL url) throws IOException {
		return createConnection(url);
	}

	@Override
	protected HttpURLConnection createConnection(URL url) throws IOException {
		HttpURLConnection connection = super.createConnection(url);
		if (connection instanceof HttpsURLConnection) {
			((HttpsURLConnection) connection).setSSLSocketFactory(socketFactory);
			((HttpsURLConnection) connection).setHostnameVerifier(new ApiHostnameVerifier());
		}
		return connection;
	}
}
