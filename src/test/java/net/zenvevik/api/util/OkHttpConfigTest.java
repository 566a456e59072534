/*
 * Checks the client that OkHttpConfig builds with its cache and offline-response setup. A local
 * server answers once, and then the server is stopped and the device is reported offline. The
 * second call must return the cached body with a staleness warning, and the server count must show
 * that the second call never reached it.
 */
package net.zenvevik.api.util;

import android.content.Context;
import android.net.ConnectivityManager;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OkHttpConfigTest {

    @Test
    public void offlineCallIsServedFromCacheAndMarkedStale() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Each request the server handles adds one to this count. The final assert relies on it.
        AtomicInteger hits = new AtomicInteger();
        // Port 0 lets the system pick a free port, which is read back below to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/home", exchange -> {
            // The number in the body tells a fresh reply from a cached one: a second real request
            // would answer "answer 2".
            byte[] body = ("answer " + hits.incrementAndGet()).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/home";
        OkHttpClient client = OkHttpConfig.newClient(context).setupCache().setupOfflineResponse().build();
        try (Response online = client.newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals("answer 1", online.body().string());
        }
        // Once the server is stopped, the second call can only succeed from the cache.
        server.stop(0);

        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric's shadow now reports no active network, which is the offline case the client
        // is set up to handle.
        shadowOf(manager).setActiveNetworkInfo(null);
        try (Response offline = client.newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals("answer 1", offline.body().string());
            // The body matches the first reply, and the warning marks it as a stale cached
            // response.
            assertTrue(offline.header("Warning").contains("Response is stale"));
            assertNotNull(offline.header("OkHttp-Received-Millis"));
        }
        // Exactly one request reached the server, so the offline reply came from the cache.
        assertEquals(1, hits.get());
    }
}
