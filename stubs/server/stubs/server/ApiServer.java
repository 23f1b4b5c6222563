// Stand-in for the app's API server (the maker's can't be had): JDK HttpServer on 127.0.0.1, answering
// every path in the envelope {code, msg, data}, over the in-memory store of Api. Tests start it in-process;
// main starts it alone. Files (seed, key, settings) are read relative to the project root (working directory).
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.*;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class ApiServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static HttpServer http;
    private static Api api;
    private static PrivateKey key;

    static class Refused extends RuntimeException {
        Refused(String msg) { super(msg); }
    }

    static Refused no(String msg) { return new Refused(msg); }

    static class Part {
        final String filename;
        final byte[] data;

        Part(String filename, byte[] data) { this.filename = filename; this.data = data; }
    }

    /** A request: the JSON body, or the parts of a multipart form. */
    static class Req {
        JsonObject b = new JsonObject();
        Map<String, Part> parts = new HashMap<>();

        String s(String k) {
            Part p = parts.get(k);
            if (p != null) return p.filename == null ? new String(p.data, UTF_8) : "";
            JsonElement e = b.get(k);
            return e == null || e.isJsonNull() ? "" : e.getAsString();
        }

        String need(String k) {
            String v = s(k);
            if (v.trim().isEmpty()) throw no("缺少参数：" + k);
            return v;
        }

        int i(String k) {
            try {
                return Integer.parseInt(s(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : settingsPort());
        System.out.println("API stand-in on http://127.0.0.1:" + http.getAddress().getPort() + "/ (seed users 13800000001..3, password 123456)");
    }

    /** The port of server_url in src/main/res/values/settings.xml. */
    public static int settingsPort() throws IOException {
        String xml = new String(Files.readAllBytes(Paths.get("src/main/res/values/settings.xml")), UTF_8);
        Matcher m = Pattern.compile("name=\"server_url\"[^>]*>([^<]+)<").matcher(xml);
        if (!m.find()) throw new IOException("no server_url in settings.xml");
        return URI.create(m.group(1).trim()).getPort();
    }

    /** Starts on 127.0.0.1:port with a fresh store from the seed; does nothing if already running. */
    public static synchronized void start(int port) throws IOException {
        if (http != null) return;
        try {
            key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getMimeDecoder()
                    .decode(new String(Files.readAllBytes(Paths.get("stubs/server/server_private_key.txt")), UTF_8).trim())));
        } catch (Exception e) {
            throw new IOException(e);
        }
        String base = "http://127.0.0.1:" + port + "/";
        api = GSON.fromJson(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), UTF_8).replace("{server}", base), Api.class);
        api.base = base;
        api.lives.forEach(l -> l.up = l.living);
        api.courses.stream().filter(c -> c.discount_hours > 0).forEach(c -> c.app_end_buy_at = Api.now() + c.discount_hours * 3600L);
        for (Map.Entry<String, String> e : api.images.entrySet()) api.files.put(e.getKey(), png(e.getValue()));
        api.routes();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", ex -> {
            try {
                synchronized (ApiServer.class) {
                    handle(ex);
                }
            } catch (Exception e) {
                e.printStackTrace();
                send(ex, 500, "text/plain", String.valueOf(e).getBytes(UTF_8));
            } finally {
                ex.close();
            }
        });
        http.start();
    }

    public static synchronized void stop() {
        if (http != null) http.stop(0);
        http = null;
    }

    /** The last SMS code sent to this phone number and not yet used (the SMS gateway stand-in), or null. */
    public static synchronized String lastSmsCode(String phone) { return api.sms.get(phone); }

    /** The billing stand-in's payment: only a test's call marks an order paid. */
    public static synchronized void markPaid(String orderTrade) { api.order(orderTrade).pay_status = "1"; }

    /** Publishes a new app version with its apk and update text: the version check answers it from now on. */
    public static synchronized void release(String v, String forceupdate, String updatedesc) {
        api.version.addProperty("v", v);
        api.version.addProperty("forceupdate", forceupdate);
        api.version.addProperty("updatedesc", updatedesc);
        api.version.addProperty("apkurl", api.base + "files/video-" + v + ".apk");
    }

    /** The order number of the order created last (by a create_order page), or null. */
    public static synchronized String lastOrderTrade() {
        return api.orders.stream().max(Comparator.comparingLong(o -> o.created_at)).map(o -> o.order_trade).orElse(null);
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath().replaceAll("^/+|/+$", "");
        byte[] body = readAll(ex.getRequestBody());
        if (path.startsWith("files/")) {
            byte[] f = api.files.get(path.substring(6));
            send(ex, f == null ? 404 : 200, type(path), f == null ? new byte[0] : f);
            return;
        }
        if (path.startsWith("live/")) {
            boolean up = api.stream(path.substring(5), ex.getRequestMethod());
            send(ex, up ? 200 : 404, "text/plain", (up ? "up" : "down").getBytes(UTF_8));
            return;
        }
        if (path.equals("college/m/course/privacypolicy")) {
            send(ex, 200, "text/html; charset=utf-8", "<html><head><meta charset=\"utf-8\"><title>隐私政策</title></head><body><h3>隐私政策</h3></body></html>".getBytes(UTF_8));
            return;
        }
        Matcher pay = Pattern.compile("api/v3/vod/user/(create_order|repay|vod_video_order_detail)/([^/]+)(?:/([^/]+))?").matcher(path);
        if (pay.matches()) {
            String html;
            try {
                html = api.orderPage(payPage(pay.group(1), URLDecoder.decode(pay.group(2), "UTF-8"), pay.group(3)));
            } catch (Refused e) {
                html = "<html><head><meta charset=\"utf-8\"></head><body><p id=\"error\">" + e.getMessage() + "</p></body></html>";
            }
            send(ex, 200, "text/html; charset=utf-8", html.getBytes(UTF_8));
            return;
        }
        Map<String, Object> env = new LinkedHashMap<>();
        try {
            Function<Req, Object> h = api.routes.get(path);
            if (h == null) throw no("接口不存在：" + path);
            Req r = new Req();
            String ctype = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (ctype.startsWith("multipart/")) {
                r.parts = multipart(body, ctype);
            } else {
                JsonElement e = body.length == 0 ? null : JsonParser.parseString(new String(body, UTF_8));
                if (e == null || !e.isJsonObject()) throw no("请求格式错误");
                r.b = e.getAsJsonObject();
                if (!Api.UNSIGNED.contains(path) && !sign(r.b).equals(r.s("sign"))) throw no("签名错误");
            }
            Object data = h.apply(r);
            env.put("code", 200);
            env.put("msg", "成功");
            env.put("data", data);
        } catch (Refused e) {
            env.put("code", 400);
            env.put("msg", e.getMessage());
        }
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(env).getBytes(UTF_8));
    }

    private static Api.Order payPage(String kind, String data, String sign) {
        if (kind.equals("vod_video_order_detail")) return api.order(data);
        JsonObject b = JsonParser.parseString(data).getAsJsonObject();
        if (!sign(b).equals(sign)) throw no("签名错误");
        return kind.equals("repay") ? api.repay(b) : api.createOrder(b);
    }

    /** Lowercase hex MD5 of the fields but sign, sorted by name, as name=value joined by &amp; (strings unquoted). */
    static String sign(JsonObject b) {
        StringBuilder s = new StringBuilder();
        for (String k : new TreeSet<>(b.keySet())) {
            JsonElement v = b.get(k);
            if (k.equals("sign") || v.isJsonNull()) continue;
            s.append(s.length() == 0 ? "" : "&").append(k).append('=').append(v.isJsonPrimitive() ? v.getAsString() : v.toString());
        }
        return md5(s.toString());
    }

    static String md5(String s) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(UTF_8))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String decrypt(String b64) { return new String(rsa(Cipher.DECRYPT_MODE, Base64.getMimeDecoder().decode(b64)), UTF_8); }

    static String encryptPrivate(String plain) { return Base64.getEncoder().encodeToString(rsa(Cipher.ENCRYPT_MODE, plain.getBytes(UTF_8))); }

    /** RSA/ECB/PKCS1Padding with the server's private key. */
    private static byte[] rsa(int mode, byte[] in) {
        try {
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(mode, key);
            return c.doFinal(in);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    static Map<String, Part> multipart(byte[] body, String ctype) {
        Map<String, Part> parts = new HashMap<>();
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(ctype);
        if (!bm.find()) throw no("请求格式错误");
        for (String chunk : new String(body, ISO_8859_1).split(Pattern.quote("--" + bm.group(1)))) {
            int h = chunk.indexOf("\r\n\r\n");
            Matcher n = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(h < 0 ? "" : chunk.substring(0, h));
            if (!n.find()) continue;
            Matcher f = Pattern.compile("filename=\"([^\"]*)\"").matcher(chunk.substring(0, h));
            String data = chunk.substring(h + 4, chunk.endsWith("\r\n") ? chunk.length() - 2 : chunk.length());
            parts.put(n.group(1), new Part(f.find() ? f.group(1) : null, data.getBytes(ISO_8859_1)));
        }
        return parts;
    }

    private static byte[] png(String color) throws IOException {
        BufferedImage img = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = img.getGraphics();
        g.setColor(Color.decode(color));
        g.fillRect(0, 0, 160, 90);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static String type(String path) {
        String p = path.toLowerCase(Locale.ROOT);
        return p.endsWith(".png") ? "image/png" : p.endsWith(".jpg") || p.endsWith(".jpeg") ? "image/jpeg"
                : p.endsWith(".mp4") ? "video/mp4" : p.endsWith(".mp3") ? "audio/mpeg" : p.endsWith(".wav") ? "audio/wav" : "application/octet-stream";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) try (OutputStream o = ex.getResponseBody()) {
            o.write(body);
        }
    }
}
