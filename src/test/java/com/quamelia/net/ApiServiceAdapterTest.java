/*
 * Checks that the three API clients reach different screens paths on the shared test server.
 * getInstance(true) uses the client plist path, getInstanceWithoutClient the root path, and
 * getInstanceGeneric a path under the base URL it is given.
 */
package com.quamelia.net;

import static com.quamelia.TestServer.await;
import static com.quamelia.TestServer.baseUrl;
import static com.quamelia.TestServer.responses;
import static org.junit.Assert.assertEquals;

import com.quamelia.TestServer;
import com.quamelia.entity.ScreenElement;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

@RunWith(RobolectricTestRunner.class)
public class ApiServiceAdapterTest {

	@Test
	public void clientsReachTheirEndpoints() throws InterruptedException {
		TestServer.reset();
		responses.put("/clients/ibu/plists/screens.json", "[{\"title\":\"Client\"}]");
		responses.put("/screens.json", "[{\"title\":\"Base\"}]");
		responses.put("/generic/screens.json", "[{\"title\":\"Generic\"}]");
		// Filled by the callbacks as each request completes; a failure records the error text, so
		// the assertion shows the error instead of timing out.
		Map<String, String> titles = new ConcurrentHashMap<>();

		for (Map.Entry<String, ApiService> client : Map.of("client", ApiServiceAdapter.getInstance(true),
				"base", ApiServiceAdapter.getInstanceWithoutClient(),
				"generic", ApiServiceAdapter.getInstanceGeneric(baseUrl + "generic")).entrySet()) {
			client.getValue().getScreens(new Callback<List<ScreenElement>>() {
				@Override
				public void success(List<ScreenElement> screenElements, Response response) {
					titles.put(client.getKey(), screenElements.get(0).getTitle());
				}

				@Override
				public void failure(RetrofitError error) {
					titles.put(client.getKey(), error.toString());
				}
			});
		}

		// Each client writes exactly one entry, success or failure, so three entries means every
		// request has answered.
		await(() -> titles.size() == 3);
		assertEquals(Map.of("client", "Client", "base", "Base", "generic", "Generic"), titles);
	}

}
