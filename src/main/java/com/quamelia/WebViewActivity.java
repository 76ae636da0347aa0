/*
 * Shows the page named in the "url" intent extra in a WebView, hides the progress bar once that
 * page finishes, and offers back and print buttons; printing renders the WebView's current
 * content.
 */
package com.quamelia;

import android.app.Activity;
import android.os.Bundle;
import android.print.PrintManager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quamelia.databinding.ActivityWebviewBinding;

public class WebViewActivity extends Activity {

	private ActivityWebviewBinding binding;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivityWebviewBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		binding.webview.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				binding.pBar.setVisibility(View.GONE);
			}
		});

		binding.back.setOnClickListener(v -> finish());
		binding.print.setOnClickListener(v -> ((PrintManager) getSystemService(PRINT_SERVICE))
				.print("Quamelia", binding.webview.createPrintDocumentAdapter("Quamelia"), null));

		// The client is set before loading, so the page-finished callback that hides the progress
		// bar is in place for this load.
		binding.webview.loadUrl(getIntent().getStringExtra("url"));
	}

}
