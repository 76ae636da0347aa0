/*
 * Checks that WebViewActivity shows its progress bar until the page reports finished, hides it
 * after onPageFinished, and finishes when back is tapped.
 */
package com.quamelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

	@Test
	public void hidesTheProgressOnceLoadedAndGoesBack() {
		WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, new Intent().putExtra("url", "page.html")).setup().get();
		WebView webview = activity.findViewById(R.id.webview);
		View pBar = activity.findViewById(R.id.pBar);

		assertEquals(View.VISIBLE, pBar.getVisibility());
		// Calls the page-finished callback directly on the registered client, as if a load had
		// completed.
		shadowOf(webview).getWebViewClient().onPageFinished(webview, "page.html");
		assertEquals(View.GONE, pBar.getVisibility());

		activity.findViewById(R.id.back).performClick();
		assertTrue(activity.isFinishing());
	}

}
