/*
 * Stand-in backend (stubs/server): one API call as the app sends it. Reads the three URL forms
 * (apimber.php?s=Mod/act/k/v/, apimber.php/Mod/act/k/v, plus query parameters), form-encoded
 * bodies and multipart uploads into one parameter map.
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class Request {
    /** "member" for apimber.php, "merchant" for apimchant.php. */
    String api;
    /** Module and action, lower case, e.g. "user/login". */
    String route = "";
    final Map<String, String> params = new HashMap<>();
    final List<byte[]> files = new ArrayList<>();
    final String accessTokenHeader;
    /** Whether the call came over HTTPS. */
    final boolean secure;

    Request(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        api = path.contains("apimchant.php") ? "merchant" : "member";
        int script = path.indexOf(".php");
        String routePath = path.substring(script + 4);
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = decode(eq < 0 ? pair : pair.substring(0, eq));
                String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
                if (key.equals("s")) {
                    routePath = value;
                } else {
                    params.put(key, value);
                }
            }
        }
        readRoute(routePath);
        accessTokenHeader = exchange.getRequestHeaders().getFirst("accesstoken");
        secure = exchange instanceof com.sun.net.httpserver.HttpsExchange;
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            readMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (body.length > 0) {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                }
            }
        }
    }

    private void readRoute(String routePath) {
        String[] parts = routePath.split("/", -1);
        List<String> segments = new ArrayList<>();
        for (String part : parts) {
            if (!part.isEmpty() || !segments.isEmpty()) {
                segments.add(part);
            }
        }
        if (segments.size() < 2) {
            return;
        }
        route = segments.get(0).toLowerCase(Locale.ROOT) + "/" + segments.get(1).toLowerCase(Locale.ROOT);
        for (int i = 2; i < segments.size(); i++) {
            String key = segments.get(i);
            if (key.isEmpty()) {
                continue;
            }
            params.put(key, i + 1 < segments.size() ? segments.get(++i) : "");
        }
    }

    private void readMultipart(byte[] body, String boundary) {
        byte[] mark = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, mark, 0);
        while (start >= 0) {
            int partStart = start + mark.length + 2;
            int next = indexOf(body, mark, partStart);
            if (next < 0 || partStart >= body.length) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            String headers = new String(body, partStart, headerEnd - partStart, StandardCharsets.UTF_8);
            int contentStart = headerEnd + 4;
            int contentEnd = next - 2;
            byte[] content = new byte[Math.max(0, contentEnd - contentStart)];
            System.arraycopy(body, contentStart, content, 0, content.length);
            String name = attribute(headers, "name");
            if (attribute(headers, "filename") != null) {
                files.add(content);
            } else if (name != null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            start = next;
        }
    }

    private static String attribute(String headers, String name) {
        int at = headers.indexOf(" " + name + "=\"");
        if (at < 0) {
            at = headers.indexOf(";" + name + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int from = at + name.length() + 3;
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    String get(String key) {
        String value = params.get(key);
        return value == null ? "" : value;
    }

    /** The access token, wherever the call carries it. */
    String token() {
        String token = params.get("accesstoken");
        return token != null ? token : accessTokenHeader;
    }
}
