/*
 * Starts one HTTP server on a free local port when the class loads and publishes its URL through
 * the quamelia.baseUrl system property, which NetUtils reads. Tests fill responses, read requests
 * and reset both between tests; await polls a condition while draining the main looper.
 */
package com.quamelia;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

// The app's server on this machine, shared by the test classes as ApiServiceAdapter keeps its clients: serves the bodies put in responses by path, 404 otherwise, and keeps each request's path and query.
public class TestServer {

	public static final Map<String, String> responses = new ConcurrentHashMap<>();
	public static final List<String> requests = new CopyOnWriteArrayList<>();
	public static final String baseUrl;

	static {
		try {
			// Port 0 lets the system pick a free port, which is read back below.
			HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
			server.createContext("/", exchange -> {
				requests.add(exchange.getRequestURI().toString());
				String body = responses.get(exchange.getRequestURI().getPath());
				byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
				// For a 404, a length of -1 sends no body; for a 200, the exact byte count is
				// declared.
				exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : bytes.length);
				exchange.getResponseBody().write(bytes);
				exchange.close();
			});
			server.start();
			baseUrl = "http://localhost:" + server.getAddress().getPort() + "/";
			System.setProperty("quamelia.baseUrl", baseUrl);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}


	public static void reset() {
		responses.clear();
		requests.clear();
	}


	public static void await(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			// Running the tasks posted to the main thread lets callbacks delivered there run
			// between checks.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

}
