/*
 * Stand-in for the SDK's API server (the channel's sign-in, billing and log server), which is not
 * rebuilt here: an HTTP server on loopback, started in-process by the UnityHost runner and the
 * tests. It reads the form POSTs that Tools.HttpPost sends, answers by their `app` with columns
 * joined by {'}, and keeps every request it got.
 */
package sdkapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class SdkApiServer {
    private static final String OK = "ok100";
    private static final String COLUMN = "{'}";

    private static HttpServer server;
    private static final List<Map<String, String>> requests = new ArrayList<>();
    private static final Map<String, Long> userIds = new HashMap<>();
    private static long orderSeq;

    /** Starts the server at the address of apiUrl, once per JVM. */
    public static synchronized void start(String apiUrl) throws IOException {
        if (server != null) {
            return;
        }
        URI uri = URI.create(apiUrl);
        server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        server.createContext(uri.getPath(), SdkApiServer::handle);
        server.start();
    }

    /** Every request received so far, oldest first: its form fields, `app` among them. */
    public static synchronized List<Map<String, String>> requests() {
        return new ArrayList<>(requests);
    }

    public static synchronized void clearRequests() {
        requests.clear();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        byte[] body = answer(form).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (!pair.isEmpty()) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static synchronized String answer(Map<String, String> form) {
        requests.add(form);
        String app = form.getOrDefault("app", "");
        switch (app) {
            case "platssdk.login": {
                String platToken = form.getOrDefault("plat_token", "");
                if (platToken.isEmpty()) {
                    return "err101";
                }
                Long userId = userIds.get(platToken);
                if (userId == null) {
                    userId = (long) userIds.size() + 1;
                    userIds.put(platToken, userId);
                }
                return OK + COLUMN + userId + COLUMN + UUID.randomUUID().toString().replace("-", "");
            }
            case "platssdk.order.new":
                if (form.getOrDefault("uname", "").isEmpty() || form.getOrDefault("tradeno", "").isEmpty()) {
                    return "err102";
                }
                return OK + COLUMN + "UC" + System.currentTimeMillis() + (++orderSeq);
            case "platssdk.getsign":
                return md5Hex(URLDecoder.decode(form.getOrDefault("uns", ""), StandardCharsets.UTF_8));
            case "platssdk.game.log":
                return OK;
            default:
                return "err100";
        }
    }

    private static String md5Hex(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
