/*
 * Drives HomeActivity under Robolectric against the shared TestServer, which each test resets and
 * loads with a two-entry screens list and two counter bodies. The helpers write credentials
 * straight into the preferences file the app reads and start the activity. They wait until the
 * list has an adapter or a toast appears, and they rebuild a row's views through the adapter to
 * inspect them.
 */
package com.quamelia;

import static com.quamelia.TestServer.await;
import static com.quamelia.TestServer.baseUrl;
import static com.quamelia.TestServer.requests;
import static com.quamelia.TestServer.responses;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.quamelia.adapters.ScreenAdapter;
import com.quamelia.databinding.AdapterScreenBinding;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	private static final String SCREENS = "/clients/ibu/plists/screens.json";

	@Before
	public void setUp() {
		TestServer.reset();
		// The first entry has an icon, a page and a counter; the second has only a title and a
		// counter whose body sums to zero, which the tests expect to hide.
		responses.put(SCREENS, "[{\"title\":\"Orders\",\"icon\":\"orders.png\",\"url\":\"" + baseUrl + "orders.html\",\"counter\":\"" + baseUrl + "count?id=1\"},"
				+ "{\"title\":\"News\",\"counter\":\"" + baseUrl + "zero?id=2\"}]");
		responses.put("/count", "2, 3");
		responses.put("/zero", "0,0");
	}


	private static SharedPreferences preferences() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("quamelia", Context.MODE_PRIVATE);
	}


	private void logIn() {
		preferences().edit().putString("username", "anna").putString("password", "secret").commit();
	}


	private HomeActivity start(Intent intent) throws InterruptedException {
		HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
		ListView listView = activity.findViewById(R.id.listView);
		// The screens request is asynchronous, so the wait idles the main looper until either
		// callback has run.
		await(() -> listView.getAdapter() != null || ShadowToast.getLatestToast() != null);
		return activity;
	}


	private static AdapterScreenBinding row(HomeActivity activity, int position) {
		ListView listView = activity.findViewById(R.id.listView);
		// A null convertView asks the adapter for a freshly built row, which bind then reads.
		return AdapterScreenBinding.bind(listView.getAdapter().getView(position, null, listView));
	}


	@Test
	public void showsTheScreensWithTheirCounters() throws InterruptedException {
		logIn();
		HomeActivity activity = start(null);

		// Counters arrive after the list, so the test waits for the first row's counter to show.
		await(() -> row(activity, 0).tvCount.getVisibility() == View.VISIBLE);
		assertEquals("Orders", row(activity, 0).tvTitle.getText().toString());
		// The counter body "2, 3" is expected to show as its sum, 5.
		assertEquals("5", row(activity, 0).tvCount.getText().toString());
		assertEquals("News", row(activity, 1).tvTitle.getText().toString());
		// The counter request must carry the stored credentials as applogin query parameters.
		assertTrue(requests.contains("/count?id=1&action=applogin&username=anna&password=secret"));
		await(() -> requests.contains("/clients/ibu/orders.png"));
		assertEquals("1.0", ((TextView) activity.findViewById(R.id.txtVersion)).getText().toString());
		assertEquals(baseUrl + "clients/ibu/banner.html", shadowOf(activity.<WebView>findViewById(R.id.bannerWebView)).getLastLoadedUrl());
	}


	@Test
	public void opensTheTappedScreensPage() throws InterruptedException {
		HomeActivity activity = start(null);
		activity.<ListView>findViewById(R.id.listView).performItemClick(null, 0, 0);

		Intent intent = shadowOf(activity).getNextStartedActivity();
		WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
		assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(baseUrl + "orders.html", shadowOf(page.<WebView>findViewById(R.id.webview)).getLastLoadedUrl());
	}


	@Test
	public void hidesZeroSumsAndCountsAfterLogout() throws InterruptedException {
		logIn();
		HomeActivity activity = start(null);

		// Waiting until the zero counter's URL appears as a preferences key makes sure its result
		// has been handled before its visibility is checked.
		await(() -> preferences().contains(baseUrl + "zero?id=2") && row(activity, 0).tvCount.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, row(activity, 1).tvCount.getVisibility());

		activity.findViewById(R.id.btnLogout).performClick();
		// Logout clears the credentials and redraws, which is expected to hide even the nonzero
		// counter.
		assertEquals(View.GONE, row(activity, 0).tvCount.getVisibility());
	}


	@Test
	public void countsNothingWithoutUsername() throws InterruptedException {
		HomeActivity activity = start(null);

		assertEquals(View.GONE, row(activity, 0).tvCount.getVisibility());
		// With no stored username, no counter request is made at all.
		assertFalse(requests.stream().anyMatch(request -> request.startsWith("/count")));
	}


	@Test
	public void keepsRunningWhenACountIsNoNumber() throws InterruptedException {
		List<Throwable> crashes = new CopyOnWriteArrayList<>();
		// Counter work runs on other threads, so their uncaught exceptions are collected here
		// rather than lost.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
		responses.put("/count", "n/a");
		logIn();
		start(null);

		// Waits until no thread whose class is nested in ScreenAdapter is alive, so every counter
		// request has finished.
		await(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(thread -> thread.getClass().getName().startsWith(ScreenAdapter.class.getName())));
		Thread.setDefaultUncaughtExceptionHandler(null);
		assertEquals(List.of(), crashes);
		// The unparseable count leaves its URL unstored, while the zero counter's result is still
		// stored.
		assertFalse(preferences().contains(baseUrl + "count?id=1"));
		assertTrue(preferences().contains(baseUrl + "zero?id=2"));
	}


	@Test
	public void toldWhenTheListFails() throws InterruptedException {
		// Without a body the server answers 404, which takes the failure path.
		responses.remove(SCREENS);
		HomeActivity activity = start(null);

		assertEquals("The screens could not be loaded", ShadowToast.getTextOfLatestToast());
		assertNull(activity.<ListView>findViewById(R.id.listView).getAdapter());
	}


	@Test
	public void showsTheNotificationsMessage() throws InterruptedException {
		start(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("title", "Your order shipped"));

		assertEquals("Your order shipped", ShadowToast.getTextOfLatestToast());
	}

}
