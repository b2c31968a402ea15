/*
 * Drives BaseOkHttpLogic through a small subclass that posts JSON or uploads a file to a URL the
 * test picks, and records every callback in a listener. Replies come from a JDK HttpServer on a
 * loopback port that drains each request and answers with one fixed JSON body. The
 * unreachable-server and no-network cases start no server at all. Each test runs the main looper
 * until the listener holds a message, then reads the kinds list to see which callback ran and how
 * often.
 */
package com.garmeno.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Message;

import com.garmeno.AppRun;
import com.garmeno.R;
import com.garmeno.frame.interfaces.IResultListener;
import com.garmeno.frame.logic.BaseOkHttpLogic;
import com.garmeno.frame.model.InfoResult;
import com.garmeno.frame.net.OkHttpAsyncRequest;
import com.garmeno.frame.parser.SimpleJsonParser;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A logic call goes out over HTTP and its result comes back to the listener on the main thread:
 * onSuccess for a successful reply, onFail for a failure code, an unreachable server or no network.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseOkHttpLogicTest {

    /**
     * Request tag given both to the request object and to sendRequestForPost; one fixed value
     * serves because each test sends a single request.
     */
    private static final int TAG = 7;

    private final Listener listener = new Listener();
    /**
     * Set only by serve, so it stays null in tests that need no server, which is why tearDown
     * checks it.
     */
    private HttpServer httpServer;

    @After
    public void tearDown() {
        if (httpServer != null) {
            // A delay of 0 stops the server at once, so its loopback port is freed before the next
            // test.
            httpServer.stop(0);
        }
    }

    @Test
    public void failureCodeReachesOnFailWithMessage() throws Exception {
        // The HTTP status is still 200, so onFail must come from the parsed body: result 0 becomes
        // the state and the message becomes the description.
        String url = serve("{\"result\":0,\"message\":\"该时段已被预约\",\"propertise\":{}}");
        new TestLogic(listener).post(url);
        InfoResult result = (InfoResult) await().obj;

        assertEquals(Collections.singletonList("fail"), listener.kinds);
        assertFalse(result.isSuccess());
        assertEquals("0", result.getStateResult());
        assertEquals("该时段已被预约", result.getDesc());
    }

    @Test
    public void unreachableServerReachesOnFail() throws Exception {
        int port;
        // Binding port 0 picks a free port, and closing the socket right away leaves nothing
        // listening there, so the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        new TestLogic(listener).post("http://127.0.0.1:" + port + "/x");
        InfoResult result = (InfoResult) await().obj;

        assertEquals(Collections.singletonList("fail"), listener.kinds);
        // A connection error gives state -1 and the generic requesting_failure text, not a server
        // message.
        assertEquals("-1", result.getStateResult());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.requesting_failure), result.getDesc());
    }

    @Test
    @SuppressWarnings("deprecation")
    public void noNetworkGivesStateMinus1000() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes ConnectivityManager report no connection, which the logic
        // turns into state -1000 and network_unavailable. The URL points at the running backend,
        // so the failure cannot come from an unreachable host.
        shadowOf(manager).setActiveNetworkInfo(null);
        new TestLogic(listener).post(AppRun.address() + "/x");
        InfoResult result = (InfoResult) await().obj;

        assertEquals(Collections.singletonList("fail"), listener.kinds);
        assertEquals("-1000", result.getStateResult());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.network_unavailable), result.getDesc());
    }

    @Test
    public void uploadReachesOnSuccessOnceWithTheReply() throws Exception {
        String url = serve("{\"result\":1,\"message\":\"评价成功\",\"propertise\":{}}");
        File file = File.createTempFile("upload", ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            // The content is all zeros; only the file's size matters to the request.
            out.write(new byte[64 * 1024]);
        }
        new TestLogic(listener).upload(url, file);
        InfoResult result = (InfoResult) await().obj;
        // Waiting after the first result and idling the looper again lets a late second callback
        // land, so the single-entry kinds check below would catch a duplicate onSuccess.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        // Upload progress is not a reply: only the parsed reply reaches the screen.
        assertEquals(Collections.singletonList("success"), listener.kinds);
        assertEquals("评价成功", result.getDesc());
    }

    /**
     * Serves reply to every request on a local port and returns the URL.
     */
    private String serve(final String reply) throws Exception {
        // Port 0 lets the system choose a free loopback port, and a backlog of 0 takes the system
        // default.
        httpServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        httpServer.createContext("/", exchange -> {
            // The request body is read to its end before the reply is sent, so the client finishes
            // writing its post or upload.
            try (InputStream in = exchange.getRequestBody()) {
                while (in.read() != -1) {
                    // drain the request
                }
            }
            byte[] body = reply.getBytes(Charset.forName("UTF-8"));
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            // The length passed is the UTF-8 byte count, not the char count, because the reply
            // holds non-ASCII text; it becomes a fixed Content-Length.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        httpServer.start();
        // The path /x is arbitrary, since the context at / matches every path.
        return "http://127.0.0.1:" + httpServer.getAddress().getPort() + "/x";
    }

    /**
     * Waits for the first result, running the main looper as the screens' thread would.
     */
    private Message await() {
        // Fails with this message if waitUntil reports that no message arrived. Only the first
        // message is returned; the kinds list still shows every callback.
        assertTrue("no result reached the listener", AppRun.waitUntil(() -> !listener.messages.isEmpty()));
        return listener.messages.get(0);
    }

    /**
     * Records messages and callback kinds in arrival order, one entry each per call, so tests can
     * check which callback ran and how many times.
     */
    private static class Listener implements IResultListener {
        final List<Message> messages = new ArrayList<>();
        final List<String> kinds = new ArrayList<>();

        @Override
        public void onSuccess(Message msg) {
            messages.add(msg);
            kinds.add("success");
        }

        @Override
        public void onFail(Message msg) {
            messages.add(msg);
            kinds.add("fail");
        }
    }

    /**
     * Posts to a URL the test chooses, as the app's logic classes do to theirs.
     */
    private static class TestLogic extends BaseOkHttpLogic {
        /**
         * Takes Object because BaseOkHttpLogic's constructor accepts it; the Listener passed in
         * receives the results.
         */
        TestLogic(Object listener) {
            super(listener);
        }

        void post(String url) {
            // The request carries the same tag and a SimpleJsonParser for the JSON reply, with
            // this logic as its callback target.
            OkHttpAsyncRequest request = new OkHttpAsyncRequest(TAG, url, new SimpleJsonParser(), this);
            sendRequestForPost(TAG, request, url, "{}", false, false);
        }

        void upload(String url, File file) {
            OkHttpAsyncRequest request = new OkHttpAsyncRequest(TAG, url, new SimpleJsonParser(), this);
            // Uploads the one temp file to the chosen URL; its reply is parsed just as a post's
            // is.
            sendRequestForPostWithFile(request, url, null, Collections.singletonList(file), false);
        }
    }
}
