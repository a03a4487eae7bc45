// The replacement of the mall app's backend (a stand-in), written from the app's callers:
// one HTTP server on this machine's loopback that answers every path of the app's ApiService
// (prefixes ant-uuc/, ant-general/, ant-goods/, ant-order/, ant-account/) with the envelope
// {code,msg,data}, and doubles as the Aliyun OSS endpoint the app uploads to (PUT stores an
// object, GET serves it) and as the file server of the catalogue images and the update package.
// Start: MallServer.start(0) in tests (a free port), or main() with the port in args[0] or -Dport
// (default 8080). The login token travels in the header "Authorization: Bearer <token>".
package mallserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public final class MallServer {
    static final Set<String> PREFIXES = Set.of("ant-uuc", "ant-general", "ant-goods", "ant-order", "ant-account");
    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final Api api;
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private MallServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        store = new Store("http://127.0.0.1:" + port() + "/");
        api = new Api(store);
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "mallserver"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server on this port of 127.0.0.1 (0 = a free port). */
    public static MallServer start(int port) {
        try {
            return new MallServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }
    /** the base URL, like "http://127.0.0.1:8080/" */
    public String url() { return "http://127.0.0.1:" + port() + "/"; }
    /** the in-process state; lock it (synchronized (store)) when changing it while requests run */
    public Store store() { return store; }
    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("port", 8080);
        MallServer s = start(port);
        System.out.println("mallserver (the app's replacement backend) listening at " + s.url());
        Thread.currentThread().join();
    }

    private void handle(HttpExchange x) {
        try {
            String path = x.getRequestURI().getPath().replaceFirst("^/+", "");
            if (PREFIXES.contains(path.split("/", 2)[0])) api(x, path);
            else files(x, path);
        } catch (Exception e) {
            e.printStackTrace();
            try { send(x, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8)); } catch (IOException ignored) { }
        } finally {
            x.close();
        }
    }

    private void api(HttpExchange x, String path) throws IOException {
        Api.Route route = api.routes.get(path);
        if (route == null || !route.method().equals(x.getRequestMethod())) {
            send(x, 404, "text/plain", ("no route " + x.getRequestMethod() + " /" + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        Map<String, String> q = new HashMap<>();
        String raw = x.getRequestURI().getRawQuery();
        if (raw != null) for (String kv : raw.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            q.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8),
                    i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        String text = new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        JsonObject body = text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : null;
        String host = x.getRequestHeaders().getFirst("Host");
        if (host == null || host.isBlank()) host = "127.0.0.1:" + port();
        else if (!host.matches(".*:\\d+$")) host = host + ":" + port();
        Api.Req r = new Api.Req(q, body, host);
        int code = 200;
        String msg = "操作成功";
        Object data = null;
        synchronized (store) {
            store.tick();
            String auth = x.getRequestHeaders().getFirst("Authorization");
            r.token = auth == null ? null : auth.replaceFirst("^Bearer\\s+", "").trim();
            Long id = r.token == null ? null : store.tokens.get(r.token);
            Store.User u = id == null ? null : store.users.get(id);
            r.user = u != null && "0".equals(u.status) ? u : null;
            if (r.user == null && !route.guest()) {
                code = 1024;
                msg = "登录已失效，请重新登录";
            } else {
                try {
                    data = route.h().run(r);
                } catch (Store.Fail f) {
                    code = f.code;
                    msg = f.getMessage();
                } catch (Exception e) {
                    e.printStackTrace();
                    code = 500;
                    msg = "服务器错误: " + e;
                }
            }
        }
        if (code != 200) System.out.println("[mallserver] " + x.getRequestMethod() + " /" + path + " -> " + code + " " + msg);
        JsonObject env = new JsonObject();
        env.addProperty("code", code);
        env.addProperty("msg", msg);
        env.add("data", gson.toJsonTree(data));
        send(x, 200, "application/json;charset=utf-8", gson.toJson(env).getBytes(StandardCharsets.UTF_8));
    }

    /** OSS objects (PUT/GET /<bucket>/<key> or /<key>), catalogue images and the update package. */
    private void files(HttpExchange x, String key) throws Exception {
        String bucket = store.config.oss.bucket + "/";
        if (key.startsWith(bucket)) key = key.substring(bucket.length());
        // Any PUT is stored without checking the signature in the Authorization header, unlike
        // Aliyun OSS, which rejects an unsigned or wrongly signed upload to a private bucket.
        if ("PUT".equals(x.getRequestMethod())) {
            byte[] b = x.getRequestBody().readAllBytes();
            synchronized (store) { store.objects.put(key, b); }
            x.getResponseHeaders().set("ETag", "\"" + Api.md5bytes(b) + "\"");
            x.getResponseHeaders().set("x-oss-request-id", store.token());
            x.sendResponseHeaders(200, -1);
            return;
        }
        if (!"GET".equals(x.getRequestMethod())) { send(x, 405, "text/plain", new byte[0]); return; }
        byte[] b;
        synchronized (store) {
            b = store.objects.get(key);
            if (b == null && key.matches("img/[\\w-]+\\.png")) store.objects.put(key, b = png(key));
        }
        // A missing key gets a plain-text 404 here, whereas OSS answers a missing object with 404
        // and an XML error body whose code is NoSuchKey.
        if (b == null) { send(x, 404, "text/plain", ("no object " + key).getBytes(StandardCharsets.UTF_8)); return; }
        String type = key.endsWith(".png") ? "image/png" : key.matches(".*\\.jpe?g") ? "image/jpeg"
                : key.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
        send(x, 200, type, b);
    }

    /** A plain picture for a catalogue image name: a colour of its own with a lighter frame; "_d" names are taller. */
    static byte[] png(String key) throws IOException {
        int w = 600, h = key.contains("_d") ? 800 : 600;
        Color c = Color.getHSBColor((key.hashCode() & 0xfff) / 4096f, 0.45f, 0.85f), light = c.brighter();
        int[] px = new int[w * h];
        for (int y = 0; y < h; y++) for (int i = 0; i < w; i++)
            px[y * w + i] = (i < 30 || y < 30 || i >= w - 30 || y >= h - 30 ? light : c).getRGB();
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        img.setRGB(0, 0, w, h, px, 0, w);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange x, int status, String type, byte[] body) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) x.getResponseBody().write(body);
    }
}
