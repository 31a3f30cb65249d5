/*
 * Checks the cached list request against a local server that serves whatever JSON the body field
 * holds at that moment. Each call to request fires one asynchronous fetch and pumps the main
 * looper until the expected number of callback events has arrived. The events are recorded as
 * strings, so a whole sequence can be compared at once. A later fetch for the same key delivers
 * the cached list as a result, and adds the new list as an upgrade only when the server's list
 * differs.
 */
package com.lib.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RequestTest {
    private HttpServer server;
    /**
     * Read by the handler on every request, so a test changes what the next fetch returns just by
     * assigning it.
     */
    private String body;
    private final List<String> events = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/list.json", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Builds a JSON object with a themed_icon array. For example, list("a", "b") gives two nodes
     * whose name and resources id are a and b, each with preview p.
     */
    private static String list(String... names) {
        StringBuilder nodes = new StringBuilder();
        for (String name : names) {
            nodes.append(nodes.length() == 0 ? "" : ",").append("{\"name\":\"").append(name)
                    .append("\",\"preview\":\"p\",\"resources\":{\"id\":\"").append(name).append("\"}}");
        }
        return "{\"themed_icon\":[" + nodes + "]}";
    }

    private void request(int expectedEvents) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/list.json";
        Request.Companion.request(context, url, "themed_icon", "themed_icon", new Request.Callback() {
            @Override
            public void onResult(ArrayList<NodeBean> nodes) {
                events.add("result:" + names(nodes));
            }

            @Override
            public void onUpgrade(ArrayList<NodeBean> nodes) {
                events.add("upgrade:" + names(nodes));
            }

            @Override
            public void onFail(Throwable t) {
                events.add("fail");
            }
        }, new TypeToken<Map<String, String>>() { }.getType());
        // Waits at most 200 rounds of 10 ms, about two seconds. A callback that never comes just
        // leaves events short, and the assertion reports it.
        for (int i = 0; i < 200 && events.size() < expectedEvents; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String names(List<NodeBean> nodes) {
        StringBuilder s = new StringBuilder();
        for (NodeBean node : nodes) {
            // Resources come back as a map because of the TypeToken passed to request, so each
            // node prints as name=id, such as a=a.
            s.append(node.getName()).append('=').append(((Map<?, ?>) node.getResources()).get("id")).append(' ');
        }
        return s.toString().trim();
    }

    @Test
    public void cachedListComesFirstThenTheChangedOneAsUpgrade() throws Exception {
        body = list("a");
        request(1);
        assertEquals(List.of("result:a=a"), events);

        events.clear();
        body = list("a", "b");
        request(2);
        assertEquals(List.of("result:a=a", "upgrade:a=a b=b"), events);
    }

    @Test
    public void unchangedListIsDeliveredOnceFromTheCache() throws Exception {
        body = list("a");
        request(1);
        events.clear();
        // Two events are awaited but only one is expected, so this call waits the full two seconds
        // to show that no upgrade follows.
        request(2);
        assertEquals(List.of("result:a=a"), events);
        // The cache file is named from the key: request_ followed by themed_icon.
        assertTrue(new java.io.File(((Context) RuntimeEnvironment.getApplication()).getFilesDir(),
                "request_themed_icon.json").exists());
    }
}
