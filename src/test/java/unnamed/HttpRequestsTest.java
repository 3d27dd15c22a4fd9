/*
 * Drives HttpRequests end to end against a JDK HttpServer on the loopback address, which the
 * app.host system property points to, so only the paths and queries of the request URLs reach the
 * handler. The handler records each request's content type and body, then answers with its method
 * and URI, or with 500 on /fail. Recorder turns the one callback into a string. Callbacks arrive
 * on the main looper, so Recorder.await idles that looper until an outcome is set.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** HttpRequests against a tiny handler on this machine, reached through the host setting (app.host). */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestsTest {
    private HttpServer server;
    /** The last request the handler saw: its content type and body. */
    private volatile String contentType;
    private volatile String body;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, read back below for app.host; backlog 0 takes
        // the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // Only the path /fail answers 500, which is how the error test gets a server error
            // from a live server.
            boolean fail = exchange.getRequestURI().getPath().equals("/fail");
            // Echoes method and URI, e.g. GET /query?barcode=123, which Recorder prefixes with
            // success.
            byte[] answer = (exchange.getRequestMethod() + " " + exchange.getRequestURI()).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(fail ? 500 : 200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        System.setProperty("app.host", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        // The property is cleared and the server stopped after every test, so each test starts a
        // server on a new port.
        System.clearProperty("app.host");
        server.stop(0);
    }

    @Test
    public void getAndPostBodiesReachTheServer() {
        Recorder get = new Recorder();
        // The query map must end up as the URL's query string, barcode=123.
        HttpRequests.get("https://api.example/query").setQueryParams(Map.of("barcode", "123")).execute(get);
        assertEquals("success GET /query?barcode=123", get.await());

        Recorder json = new Recorder();
        // With no body type set, form params are sent as a JSON object, here {"a":"1"}.
        HttpRequests.post("https://app-api.example/config.json").setFormParams(Map.of("a", "1")).execute(json);
        assertEquals("success POST /config.json", json.await());
        assertEquals("application/json; charset=utf-8", contentType);
        assertEquals("{\"a\":\"1\"}", body);

        Recorder form = new Recorder();
        // Body type 1 sends URL-encoded form data, in which the space must come out as %20, not +.
        HttpRequests.post("https://aip.example/token").setFormParams(Map.of("grant_type", "client credentials"))
                .setBodyType(1).execute(form);
        assertEquals("success POST /token", form.await());
        assertEquals("application/x-www-form-urlencoded", contentType);
        assertEquals("grant_type=client%20credentials", body);

        Recorder multipart = new Recorder();
        RequestBody file = RequestBody.create("PNGDATA".getBytes(StandardCharsets.UTF_8), MediaType.parse("image/png"));
        // Body type 2 sends multipart: the form field and the file part each get their own section
        // with a Content-Length, 5 for photo and 7 for PNGDATA.
        HttpRequests.post("https://aip.example/upload").setFormParams(Map.of("name", "photo")).setBodyType(2)
                .setPart(MultipartBody.Part.createFormData("image", "a.png", file)).execute(multipart);
        assertEquals("success POST /upload", multipart.await());
        assertTrue(contentType, contentType.startsWith("multipart/form-data; boundary="));
        assertTrue(body, body.contains("name=\"name\"\r\nContent-Length: 5\r\n\r\nphoto\r\n"));
        assertTrue(body, body.contains("name=\"image\"; filename=\"a.png\"\r\nContent-Type: image/png\r\n"
                + "Content-Length: 7\r\n\r\nPNGDATA\r\n"));
    }

    @Test
    public void serverErrorsAndFailedCallsReachOnServerError() {
        Recorder errorAnswer = new Recorder();
        HttpRequests.post("https://app-api.example/fail").execute(errorAnswer);
        assertEquals("server error", errorAnswer.await());

        // With the server stopped the call cannot connect, and that failure must also reach
        // onServerError, not onNetworkError.
        server.stop(0);
        Recorder serverDown = new Recorder();
        HttpRequests.get("https://api.example/query").execute(serverDown);
        assertEquals("server error", serverDown.await());
    }

    @Test
    public void noNetworkReachesOnNetworkError() {
        Context context = AppGlobals.context;
        // With no active network the device looks offline; the request must fail before sending,
        // so the handler never records a body.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Recorder recorder = new Recorder();
        HttpRequests.post("https://app-api.example/config.json").execute(recorder);
        assertEquals("network error", recorder.await());
        assertEquals(null, body);
    }

    /** Records the one outcome, which arrives on the main thread. */
    static final class Recorder implements HttpCallback {
        String outcome;

        @Override
        public void onSuccess(String result) {
            outcome = "success " + result;
        }

        @Override
        public void onNetworkError() {
            outcome = "network error";
        }

        @Override
        public void onServerError() {
            outcome = "server error";
        }

        String await() {
            idleUntil(() -> outcome != null);
            return outcome;
        }
    }

    /** Runs the main thread's tasks until done holds (HTTP callbacks arrive there), for 10 s at most. */
    public static void idleUntil(BooleanSupplier done) {
        // Up to 1000 rounds of idling and a 10 ms sleep bound the wait at about 10 s, and the
        // sleep gives the HTTP thread time to post its callback; on timeout the method returns
        // quietly and the caller's assertion reports the missing outcome.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!done.getAsBoolean()) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    // An interrupted wait becomes a test failure.
                    throw new AssertionError(e);
                }
            }
        }
    }
}
