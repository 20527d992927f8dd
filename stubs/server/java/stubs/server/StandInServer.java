/*
 * Stand-in backend server (stubs/server), for the app's API that can't be had here. One state for
 * every host name the app uses: HTTP on port 80 and HTTPS on port 443 (the self-signed certificate
 * in stubs/server/server.p12, which the app pins). Answers the API calls (see Api), and serves the
 * seed pictures under stubs/server/files and the uploaded files, with Range support for the
 * app's multi-thread downloader.
 *
 * Start: mvn -q compile exec:java   (or call StandInServer.start() in a test's JVM)
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.Arrays;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandInServer {
    static final Path ROOT = Paths.get(System.getProperty("stubs.dir", "stubs"), "server");
    private static StandInServer running;

    private final Api api = new Api(ROOT.resolve("seed.json"));
    private HttpServer http;
    private HttpsServer https;

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stand-in server on http://127.0.0.1:80 and https://127.0.0.1:443");
    }

    /** Starts the server once per JVM and returns it. */
    public static synchronized StandInServer start() throws Exception {
        if (running == null) {
            StandInServer server = new StandInServer();
            server.listen();
            running = server;
        }
        return running;
    }

    public Api api() {
        return api;
    }

    private void listen() throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 64);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();

        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(ROOT.resolve("server.p12").toFile())) {
            keys.load(in, "standin".toCharArray());
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, "standin".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(factory.getKeyManagers(), null, null);
        warmUp(ssl);
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 64);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", this::handle);
        https.setExecutor(Executors.newCachedThreadPool());
        https.start();
    }

    /**
     * The JDK's TLS reads its key-exchange groups once, from the first "EC" provider of the JVM.
     * Robolectric puts Android's Conscrypt first, which can't describe them all, so they are read
     * while Conscrypt is set aside.
     */
    private static void warmUp(SSLContext ssl) {
        Provider conscrypt = Security.getProvider("Conscrypt");
        if (conscrypt == null) {
            ssl.createSSLEngine();
            return;
        }
        int position = Arrays.asList(Security.getProviders()).indexOf(conscrypt) + 1;
        Security.removeProvider("Conscrypt");
        try {
            ssl.createSSLEngine();
        } finally {
            Security.insertProviderAt(conscrypt, position);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.contains(".php")) {
                byte[] body = api.answer(new Request(exchange)).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                send(exchange, 200, body);
            } else {
                serveFile(exchange, path.replaceFirst("^/+", ""));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private void serveFile(HttpExchange exchange, String path) throws IOException {
        byte[] data = api.upload(path);
        Path file = ROOT.resolve("files").resolve(path).normalize();
        if (data == null && file.startsWith(ROOT.resolve("files")) && Files.isRegularFile(file)) {
            data = Files.readAllBytes(file);
        }
        if (data == null) {
            send(exchange, 404, "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = path.endsWith(".png") ? "image/png" : path.endsWith(".jpg") ? "image/jpeg"
                : path.endsWith(".apk") ? "application/vnd.android.package-archive"
                : path.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream";
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = exchange.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            String[] ends = range.substring(6).split("-", -1);
            int from = Integer.parseInt(ends[0]);
            int to = ends[1].isEmpty() ? data.length - 1 : Math.min(Integer.parseInt(ends[1]), data.length - 1);
            byte[] part = new byte[Math.max(0, to - from + 1)];
            System.arraycopy(data, from, part, 0, part.length);
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
            send(exchange, 206, part);
        } else {
            send(exchange, 200, data);
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
