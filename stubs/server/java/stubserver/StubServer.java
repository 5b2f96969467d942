// Stand-in for the app's own backend (AppConfig.BASE_HOST), which is not available: a small in-memory
// HTTP server (JDK httpserver + Gson) with the endpoints the app calls, for tests and manual runs.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {
    public static final String DEFAULT_DATA = "stubs/server/data";
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d*)-(\\d*)");

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Path dataDir;
    private final Api api;
    private volatile CountDownLatch mediaGate;

    private StubServer(int port, Path dataDir) throws IOException {
        this.dataDir = dataDir.toAbsolutePath().normalize();
        this.api = new Api(this.dataDir.resolve("seed.json"));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts a freshly seeded server on 127.0.0.1 with a free port, data from stubs/server/data. */
    public static StubServer start() {
        return start(0, DEFAULT_DATA);
    }

    public static StubServer start(String dataDir) {
        return start(0, dataDir);
    }

    public static StubServer start(int port, String dataDir) {
        try {
            return new StubServer(port, Paths.get(dataDir));
        } catch (IOException e) {
            throw new IllegalStateException("stub server failed to start", e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Slow network for tests: full media answers wait until the returned latch opens. */
    public CountDownLatch holdMedia() {
        return mediaGate = new CountDownLatch(1);
    }

    /** The last SMS code sent to this mobile (null if none). */
    public String lastCode(String mobile) {
        return api.lastCode(mobile);
    }

    /** Signs the user with this id in and returns a fresh identity token (for tests that skip the login screen). */
    public String tokenFor(String userId) {
        synchronized (api) {
            return api.newSession(userId);
        }
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8002, args.length > 1 ? args[1] : DEFAULT_DATA);
        System.out.println("Stub server at " + s.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = Req.readAll(ex.getRequestBody());
            if (path.startsWith("/media/")) {
                serveMedia(ex, path.substring(1));
                return;
            }
            String host = ex.getRequestHeaders().getFirst("Host");
            Req r = new Req(ex, body, host == null ? baseUrl() : "http://" + host + "/");
            Api.Out out;
            synchronized (api) {
                out = api.route(r);
            }
            send(ex, out.status, out.type, out.body);
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, Api.JSON, "{\"status\":\"fail\",\"code\":\"500\",\"msg\":\"服务器错误\"}".getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    // GET (with Range), HEAD and POST.
    private void serveMedia(HttpExchange ex, String rel) throws IOException {
        byte[] data = api.upload(rel);
        Path p = dataDir.resolve(rel).normalize();
        if (data == null && p.startsWith(dataDir.resolve("media")) && Files.isRegularFile(p)) data = Files.readAllBytes(p);
        if (data == null) {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : RANGE.matcher(range.trim());
        if ("GET".equals(ex.getRequestMethod()) && m != null && m.matches() && !(m.group(1).isEmpty() && m.group(2).isEmpty())) {
            int n = data.length, from, to;
            if (m.group(1).isEmpty()) {
                from = Math.max(0, n - Integer.parseInt(m.group(2)));
                to = n - 1;
            } else {
                from = Integer.parseInt(m.group(1));
                to = m.group(2).isEmpty() ? n - 1 : Math.min(n - 1, Integer.parseInt(m.group(2)));
            }
            if (from >= n || from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + n);
                send(ex, 416, mime(rel), new byte[0]);
                return;
            }
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + n);
            byte[] part = new byte[to - from + 1];
            System.arraycopy(data, from, part, 0, part.length);
            send(ex, 206, mime(rel), part);
            return;
        }
        CountDownLatch gate = mediaGate;
        if (gate != null) {
            try {
                gate.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
        }
        send(ex, 200, mime(rel), data);
    }

    private static String mime(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".wav")) return "audio/wav";
        if (n.endsWith(".mp3")) return "audio/mpeg";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".pdf")) return "application/pdf";
        if (n.endsWith(".txt")) return "text/plain; charset=utf-8";
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        if (head) ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
        ex.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }
}
