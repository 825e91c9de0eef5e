// Stand-in for the app backend: JDK HttpServer on loopback serving the three MyApiService calls, state per bearer token.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppBackendStandIn {
    private static class State { int round, total, rewards; }

    private final int target;
    private volatile long answerAfterMs;
    private final Map<String, State> states = new HashMap<>();
    private HttpServer server;
    private ExecutorService executor;

    private AppBackendStandIn(int targetSecondsPerRound) {
        target = targetSecondsPerRound;
    }

    public static AppBackendStandIn start(int targetSecondsPerRound) {
        AppBackendStandIn b = new AppBackendStandIn(targetSecondsPerRound);
        try {
            b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        b.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "app-backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        b.server.setExecutor(b.executor);
        b.server.createContext("/api/", b::handle);
        b.server.start();
        return b;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Makes every answer wait this long, as a slow backend would. */
    public void answerAfter(long millis) {
        answerAfterMs = millis;
    }

    public synchronized int rewards(String token) {
        State s = states.get(token);
        return s == null ? 0 : s.rewards;
    }

    public synchronized int totalSeconds(String token) {
        State s = states.get(token);
        return s == null ? 0 : s.total;
    }

    private void handle(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            in.readAllBytes();
        }
        try {
            Thread.sleep(answerAfterMs);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        String path = ex.getRequestURI().getPath().substring("/api/".length());
        String method = ex.getRequestMethod();
        int status = 200;
        String body;
        if (!path.equals("app/duration/seeViewReword") && !path.equals("app/duration/addTimeBySeeView")
                && !path.equals("app/advertise/getIntegral")) {
            status = 404;
            body = fail(404, "not found");
        } else if (!method.equals(path.endsWith("seeViewReword") ? "GET" : "POST")) {
            status = 405;
            body = fail(405, "method not allowed");
        } else {
            body = answer(path, token(ex.getRequestHeaders().getFirst("authorization")), query(ex.getRequestURI().getRawQuery()));
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized String answer(String path, String token, Map<String, String> q) {
        if (token == null) return fail(401, "missing token");
        if (path.endsWith("getIntegral")) {
            try {
                Long.parseLong(q.get("userId"));
                if (!Double.isFinite(Double.parseDouble(q.get("ecpm")))) throw new NumberFormatException();
            } catch (RuntimeException e) {
                return fail(400, "bad userId or ecpm");
            }
            return "{\"code\":200,\"msg\":\"ok\"}";
        }
        State s = states.computeIfAbsent(token, k -> new State());
        if (path.endsWith("addTimeBySeeView")) {
            int time;
            try {
                time = Integer.parseInt(q.get("time"));
            } catch (RuntimeException e) {
                return fail(400, "bad time");
            }
            if (time < 0) return fail(400, "bad time");
            s.total += time;
            s.round += time;
            if (s.round >= target) {
                s.rewards++;
                s.round = 0;
            }
        }
        return "{\"code\":200,\"msg\":\"ok\",\"data\":{\"totalSeeTime\":" + target + ",\"seeTime\":" + s.total
                + ",\"reward\":" + s.rewards + ",\"alreadySeeTime\":" + s.round + "}}";
    }

    private static String token(String header) {
        if (header == null || !header.startsWith("Bearer ")) return null;
        String t = header.substring(7).trim();
        return t.isEmpty() || t.equals("null") ? null : t;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null) return m;
        for (String part : raw.split("&")) {
            int i = part.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(part.substring(0, i), StandardCharsets.UTF_8),
                    URLDecoder.decode(part.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    private static String fail(int code, String msg) {
        return "{\"code\":" + code + ",\"msg\":\"" + msg + "\"}";
    }
}
