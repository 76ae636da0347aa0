/*
 * Shows the home screen: the app's version name, a banner page from the server's base URL, and a
 * list of screens requested asynchronously through the API client. Tapping a row opens that
 * screen's URL in WebViewActivity, and the logout button removes the stored credentials. The
 * adapter field is set only when the screens request succeeds, so logout redraws nothing before
 * then. If the request fails, the list keeps no adapter and a toast says so.
 */
package com.quamelia;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.quamelia.adapters.ScreenAdapter;
import com.quamelia.databinding.ActivityHomeBinding;
import com.quamelia.entity.ScreenElement;
import com.quamelia.net.ApiServiceAdapter;
import com.quamelia.net.NetUtils;
import com.quamelia.storage.AppPreferences;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class HomeActivity extends Activity {

	private static final String TAG = HomeActivity.class.getSimpleName();
	private ActivityHomeBinding binding;
	private ScreenAdapter adapter;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivityHomeBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		// The message of the push notification that opened the app
		String message = getIntent().getStringExtra("title");
		// The extra is null when the activity starts without it, for example from the launcher,
		// and then no toast appears.
		if (message != null) {
			Toast.makeText(this, message, Toast.LENGTH_LONG).show();
		}

		try {
			binding.txtVersion.setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(TAG, "No version name", e);
		}

		binding.bannerWebView.loadUrl(new NetUtils().getBaseURL() + "clients/ibu/banner.html");

		binding.btnLogout.setOnClickListener(v -> {
			new AppPreferences(this).logout();
			// The adapter stays null until the screens request succeeds; redrawing makes the
			// visible rows rebind now that the credentials are gone.
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		});

		binding.listView.setOnItemClickListener((parent, view, position, id) -> startActivity(new Intent(this, WebViewActivity.class)
				.putExtra("url", ((ScreenElement) parent.getItemAtPosition(position)).getUrl())));

		ApiServiceAdapter.getInstance(true).getScreens(new Callback<List<ScreenElement>>() {
			@Override
			public void success(List<ScreenElement> screenElements, Response response) {
				adapter = new ScreenAdapter(HomeActivity.this, screenElements);
				binding.listView.setAdapter(adapter);
			}

			@Override
			public void failure(RetrofitError error) {
				Log.e(TAG, "Screens not loaded", error);
				Toast.makeText(HomeActivity.this, "The screens could not be loaded", Toast.LENGTH_LONG).show();
			}
		});
	}

}
