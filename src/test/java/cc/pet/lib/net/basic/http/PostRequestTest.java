/*
 * Tests that PostRequest unwraps the server's code/msg/data envelope into typed callbacks. A local
 * JDK HttpServer on a free port records each request as method, path, content type and body. Paths
 * ending in "list" get a code 200 page of items; every other path gets code 401 with a message.
 * ViseHttp is pointed at that server before each test, and the server is stopped after it. Each
 * Recorder logs the callbacks in order so the test can check that data or a failure arrives before
 * onFinally.
 */
package cc.pet.lib.net.basic.http;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import cc.pet.lib.net.basic.http.callback.ACallback;
import cc.pet.lib.net.basic.http.request.PostRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PostRequestTest {
    private HttpServer server;
    /**
     * Filled on the server's handler thread and read by the test thread, so the add is
     * synchronized.
     */
    private final List<String> requests = new ArrayList<>();

    static class Item {
        String name;
    }

    static class Page<X> {
        int pagecnt;
        List<X> result;
    }

    /** Records what happened, in order; typed through a generic subclass as the app's callbacks are */
    abstract static class Recorder<T> extends ACallback<T> {
        final List<Object> events = new ArrayList<>();

        @Override
        public void onSuccess(T data) {
            events.add(data);
        }

        @Override
        public void onFail(int errCode, String errMsg) {
            events.add(errCode + ":" + errMsg);
        }

        @Override
        public void onFinally() {
            events.add("finally");
        }
    }

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port; the real port is read back when ViseHttp is
        // initialised.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                // The body is read to the end before answering, so the recorded text holds the
                // whole request.
                for (int b; (b = in.read()) != -1; ) body.write(b);
            }
            String path = exchange.getRequestURI().getPath();
            synchronized (requests) {
                requests.add(exchange.getRequestMethod() + " " + path + " " + exchange.getRequestHeaders().getFirst("Content-Type") + " " + body);
            }
            String answer = path.endsWith("list")
                    ? "{\"code\":200,\"msg\":\"ok\",\"data\":{\"pagecnt\":2,\"result\":[{\"name\":\"猫\"}]}}"
                    : "{\"code\":401,\"msg\":\"密码错误\",\"data\":null}";
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            // The length is the UTF-8 byte count, not the character count, because the answers
            // contain multi-byte characters.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        ViseHttp.init("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static void await(Recorder<?> callback) throws InterruptedException {
        // Waits for up to 500 × 10 ms, about 5 s, until onFinally has been recorded. The main
        // looper is idled on each turn so callbacks posted there get to run.
        for (int i = 0; i < 500 && !callback.events.contains("finally"); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void envelopeGivesDataOrRefusal() throws Exception {
        // The empty anonymous subclass fixes T as Page<Item> in the class's generic superclass,
        // which is where the response type is taken from.
        Recorder<Page<Item>> list = new Recorder<Page<Item>>() {
        };
        new PostRequest("/api/v1/list").setJson("{\"uid\":\"12345\"}").request(list);
        await(list);
        assertEquals(2, list.events.size());
        Page<Item> page = (Page<Item>) list.events.get(0);
        assertEquals(2, page.pagecnt);
        assertEquals("猫", page.result.get(0).name);
        assertEquals("finally", list.events.get(1));
        // setJson sends the body as application/json with a UTF-8 charset, and the leading slash
        // is kept in the path.
        assertEquals("POST /api/v1/list application/json; charset=utf-8 {\"uid\":\"12345\"}", requests.get(0));

        Recorder<Item> login = new Recorder<Item>() {
        };
        // A path without a leading slash still resolves against the base URL. It does not end in
        // "list", so the server answers 401.
        new PostRequest("api/v1/vod/user/login").request(login);
        await(login);
        // A refusal in the envelope reaches onFail with the server's code and message, and
        // onFinally still follows it.
        assertEquals("[401:密码错误, finally]", login.events.toString());

        // With the server stopped the connection fails, which is reported as code -1 followed by
        // finally.
        server.stop(0);
        Recorder<Item> offline = new Recorder<Item>() {
        };
        new PostRequest("api/v1/list").request(offline);
        await(offline);
        assertEquals(2, offline.events.size());
        assertTrue(((String) offline.events.get(0)).startsWith("-1:"));
    }
}
