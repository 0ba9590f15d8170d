/*
 * Before each test a server starts on a free loopback port. It records the method, raw query,
 * Content-Type and body of the latest request and answers with the current reply and status
 * fields. Each test sends a request through the HTTP layer and waits for it with a Recorder, which
 * logs the callback hooks in order while it pumps the Robolectric main looper. The test then
 * checks what the server saw and which hooks ran.
 */
package com.simple.http;

import com.cyvidex.usm.models.BaseActModel;
import com.simple.http.core.HttpSender;
import com.simple.http.core.RequestBuilder;
import com.simple.http.core.RequestCallback;
import com.simple.http.core.RequestParams;
import com.simple.http.util.JsonUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The HTTP layer against a small local server that records each request and sends a set reply. */
@RunWith(RobolectricTestRunner.class)
public class HttpTest {
    private HttpServer server;
    private String url;
    /**
     * JUnit makes a new instance for each test method, so a test that changes reply or status does
     * not affect the next test.
     */
    private volatile String reply = "{\"code\":200,\"msg\":\"ok\"}";
    private volatile int status = 200;
    /**
     * The server's handler thread writes these and the test thread reads them after await, hence
     * volatile. Each request overwrites them, so only the latest request can be checked.
     */
    private volatile String method, query, type, body;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            method = ex.getRequestMethod();
            query = ex.getRequestURI().getRawQuery();
            type = ex.getRequestHeaders().getFirst("Content-Type");
            // The body is read before the /slow check so that all four fields are recorded even
            // for a request that gets no reply. A GET leaves it as the empty string.
            body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (ex.getRequestURI().getPath().equals("/slow")) return; // never answers
            byte[] out = reply.getBytes(StandardCharsets.UTF_8);
            // The reply is sent with its exact byte length and with whatever status the test set,
            // which may be 500.
            ex.sendResponseHeaders(status, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        // The "/" context catches every path, so /api and /slow both reach the handler above.
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** Records which hooks ran, in order, with the parsed model. */
    static class Recorder extends RequestCallback<BaseActModel> {
        /**
         * The hooks are compared as whole lists, so a hook that is missing, extra, repeated or out
         * of order fails the test.
         */
        final List<String> hooks = new ArrayList<>();
        /**
         * Stays null unless onSuccess ran.
         */
        BaseActModel model;

        @Override
        public void onSuccess(String response, BaseActModel data) {
            model = data;
            hooks.add("success");
        }

        @Override
        public void onParseError() {
            hooks.add("parseError");
        }

        @Override
        public void onConnectError() {
            hooks.add("connectError");
        }

        @Override
        public void onTimeout() {
            hooks.add("timeout");
        }

        @Override
        public void onFinish() {
            hooks.add("finish");
        }

        /** Runs the main looper until onFinish has been called. */
        Recorder await() throws InterruptedException {
            // Runs at most 500 rounds of idle plus a 10 ms sleep, which is about 5 s. Idling runs
            // whatever is posted to the main looper, which does not run on its own under
            // Robolectric. If finish never comes, the method returns anyway and the hook assertion
            // fails.
            for (int i = 0; i < 500 && !hooks.contains("finish"); i++) {
                shadowOf(getMainLooper()).idle();
                Thread.sleep(10);
            }
            return this;
        }
    }

    @Test
    public void builderPostsAFormAndParsesTheReply() throws Exception {
        Recorder r = new Recorder();
        // The expected body below holds no "empty" key and encodes the space as %20, so a param
        // with an empty value is expected to be dropped.
        RequestBuilder first = RequestBuilder.create().setUrl(url).addParam("name", "North Store").addParam("empty", "");
        // A builder made before the first one runs sends only its own params.
        RequestBuilder second = RequestBuilder.create().setUrl(url).addParam("name", "South Store");
        first.execute(r);
        r.await();
        assertEquals("POST", method);
        assertTrue(type.startsWith("application/x-www-form-urlencoded"));
        assertEquals("name=North%20Store", body);
        assertEquals(Arrays.asList("success", "finish"), r.hooks);
        assertTrue(r.model.isOk());
        assertEquals("ok", r.model.getMsg());
        Recorder again = new Recorder();
        // The second request overwrites the recorded body, so the next assertion sees only its
        // params.
        second.execute(again);
        again.await();
        assertEquals("name=South%20Store", body);
    }

    @Test
    public void getCarriesItsParamsInTheQuery() throws Exception {
        RequestParams params = new RequestParams();
        params.setUrl(url);
        // The test expects the params in the query, in the order they were added, and an empty
        // body.
        params.useGet();
        params.addParam("location_id", "11");
        params.addParam("name", "a b");
        Recorder r = new Recorder();
        HttpSender.getInstance().send(params, r);
        r.await();
        assertEquals("GET", method);
        assertEquals("location_id=11&name=a%20b", query);
        assertEquals("", body);
    }

    @Test
    public void aFileTurnsThePostIntoMultipartWithTheParams() throws Exception {
        File file = File.createTempFile("photo", ".jpg");
        Files.write(file.toPath(), "JPEGDATA".getBytes(StandardCharsets.UTF_8));
        RequestParams params = new RequestParams();
        params.setUrl(url);
        params.addParam("goods_id", "101");
        // Adding a file is expected to switch the POST to multipart. Each text param becomes its
        // own part with a Content-Length header; "101" is 3 bytes, which gives Content-Length: 3.
        params.addFile("img", file);
        Recorder r = new Recorder();
        HttpSender.getInstance().send(params, r);
        r.await();
        assertTrue(type.startsWith("multipart/form-data; boundary="));
        assertTrue(body.contains("name=\"goods_id\"\r\nContent-Length: 3\r\n\r\n101"));
        assertTrue(body.contains("name=\"img\"; filename=\"" + file.getName() + "\""));
        assertTrue(body.contains("JPEGDATA"));
        assertEquals(Arrays.asList("success", "finish"), r.hooks);
        file.delete();
    }

    @Test
    public void replyThatIsNotJsonReachesTheParseErrorHook() throws Exception {
        // A body that is neither an object nor an array, as an HTML error page is.
        reply = "<html>502 Bad Gateway</html>";
        Recorder r = new Recorder();
        RequestBuilder.create().setUrl(url).execute(r);
        r.await();
        assertEquals(Arrays.asList("parseError", "finish"), r.hooks);
        assertNull(r.model);
        // Nor is an error status, even with a JSON body.
        status = 500;
        reply = "{\"code\":500,\"msg\":\"server error\"}";
        Recorder error = new Recorder();
        RequestBuilder.create().setUrl(url).execute(error);
        error.await();
        // A 500 status leads to parseError, not success, even though its body is a valid JSON
        // object.
        assertEquals(Arrays.asList("parseError", "finish"), error.hooks);
        // Only an object or an array counts as JSON.
        assertFalse(JsonUtils.isJson("42"));
        assertTrue(JsonUtils.isJson("[]"));
    }

    @Test
    public void closedPortReachesTheConnectErrorHook() throws Exception {
        int port;
        // Binding port 0 gives a free port. The socket is closed again so that nothing listens
        // there and the connection is refused.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        Recorder r = new Recorder();
        RequestBuilder.create().setUrl("http://127.0.0.1:" + port + "/api").execute(r);
        r.await();
        assertEquals(Arrays.asList("connectError", "finish"), r.hooks);
    }

    @Test
    public void slowReplyReachesTheTimeoutHook() throws Exception {
        // HttpSender waits 20 s for a reply; a client with a short read timeout hands the callback the same failure.
        OkHttpClient client = new OkHttpClient.Builder().readTimeout(300, TimeUnit.MILLISECONDS).build();
        Recorder r = new Recorder();
        // Enqueue accepts the Recorder, so RequestCallback serves as an okhttp3 Callback. The 300
        // ms read timeout fires because /slow never replies.
        client.newCall(new Request.Builder().url(url.replace("/api", "/slow")).build()).enqueue(r);
        r.await();
        assertEquals(Arrays.asList("timeout", "finish"), r.hooks);
    }
}
