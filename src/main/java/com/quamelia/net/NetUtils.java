/*
 * Supplies the server base URL from the quamelia.baseUrl system property, with a built-in default,
 * and performs blocking GET requests that return the body as UTF-8 text.
 */
package com.quamelia.net;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class NetUtils {

	private static final String TAG = NetUtils.class.getSimpleName();


	public String getBaseURL() {
		return System.getProperty("quamelia.baseUrl", "http://localhost:8080/");
	}


	public static String executeGetRequest(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			try (InputStream in = connection.getInputStream()) {
				return new String(in.readAllBytes(), StandardCharsets.UTF_8);
			} finally {
				connection.disconnect();
			}
		} catch (IOException e) {
			Log.e(TAG, "Request failed: " + url, e);
			// Any I/O failure yields null, including an error status that makes getInputStream
			// throw, so callers must check for it.
			return null;
		}
	}

}
