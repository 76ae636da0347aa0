/*
 * Supplies list rows for screen elements, each showing a title, an optional count badge and an
 * icon loaded with Picasso. When the adapter is built and a username is stored, it starts one
 * background thread per element that has a counter URL. Each thread fetches comma-separated
 * counts, stores their sum in preferences under that URL and posts message 1 to a Handler. The
 * Handler calls notifyDataSetChanged, so getView re-reads the stored value. Preferences are
 * therefore the state shared between the fetch threads and row rendering.
 */
package com.quamelia.adapters;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.squareup.picasso.Picasso;
import com.quamelia.R;
import com.quamelia.databinding.AdapterScreenBinding;
import com.quamelia.entity.ScreenElement;
import com.quamelia.net.NetUtils;
import com.quamelia.storage.AppPreferences;

import java.io.File;
import java.util.List;

public class ScreenAdapter extends BaseAdapter {

	private static final String TAG = ScreenAdapter.class.getSimpleName();
	private Context context;
	private List<ScreenElement> screenElements;
	/**
	 * Holds the login credentials, each counter value keyed by its counter URL, and the icon
	 * settings that every row reads.
	 */
	private AppPreferences preferences;


	public ScreenAdapter(Context context, List<ScreenElement> screenElements) {
		preferences = new AppPreferences(context);
		this.context = context;
		this.screenElements = screenElements;

		// Counts are fetched once per adapter instance, and elements without a counter URL start
		// no thread.
		for (ScreenElement screenElement : screenElements) {
			if (screenElement.getCounter() != null) {
				setupCountFetch(screenElement.getCounter());
			}
		}
	}


	@Override
	public int getCount() {
		return screenElements.size();
	}


	@Override
	public Object getItem(int position) {
		return screenElements.get(position);
	}


	@Override
	public long getItemId(int position) {
		// The row position doubles as the item id.
		return position;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final ScreenElement screenElement = (ScreenElement) getItem(position);
		ViewHolder holder;

		// A new row inflates its binding and stores a holder in the view tag, while a recycled row
		// takes its holder back from the tag.
		if (convertView == null) {
			AdapterScreenBinding binding = AdapterScreenBinding.inflate(LayoutInflater.from(context));
			convertView = binding.getRoot();
			holder = new ViewHolder(binding);

			convertView.setTag(holder);
		} else {
			AdapterScreenBinding.bind(convertView);
			holder = (ViewHolder) convertView.getTag();
		}

		holder.binding.tvTitle.setText(screenElement.getTitle());

		// The badge shows only when the element has a counter, a user is stored and the stored
		// count is not "0"; for example, a stored "5" shows "5" and a stored "0" hides the badge.
		if (screenElement.getCounter() != null && preferences.getUsername() != null && !preferences.getValueForKey(screenElement.getCounter()).equals("0")) {
			holder.binding.tvCount.setVisibility(View.VISIBLE);
			holder.binding.tvCount.setText(preferences.getValueForKey(screenElement.getCounter()));
		} else {
			holder.binding.tvCount.setVisibility(View.GONE);
		}

		Picasso picasso = Picasso.with(context);
		picasso.setIndicatorsEnabled(false);

		if (screenElement.getIcon() != null && !screenElement.getIcon().isEmpty()) {
			// When getClientUpdatesApp is "Y" the icon comes from base +
			// "newicons/<iconColor>/<icon>", so icon "mail.png" with color "blue" gives base +
			// "newicons/blue/mail.png"; otherwise it comes from base + "clients/ibu/<icon>".
			picasso.load((preferences.getClientUpdatesApp().equals("Y") ? new NetUtils().getBaseURL() + "newicons" + File.separator + preferences.getIconColor() + File.separator + screenElement.getIcon() :
					new NetUtils().getBaseURL() + "clients" + File.separator + "ibu" + File.separator + screenElement.getIcon()))
					.placeholder(R.drawable.ic_loading)
					.into(holder.binding.ivItem);
			holder.binding.ivItem.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE, unlike GONE, keeps the image's space in the layout.
			holder.binding.ivItem.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}


	private void setupCountFetch(String countURL) {

		// With no stored user nothing is fetched, and getView also hides the badge in that case.
		if (preferences.getUsername() == null) return;

		final String username = preferences.getUsername();
		final String password = preferences.getPassword();

		// The Handler is created on the thread running the constructor, so handleMessage runs on
		// that thread's looper; only what == 1 triggers a refresh, and failure messages (0) are
		// ignored.
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				switch (msg.what) {
					case 1:
						notifyDataSetChanged();
						break;
				}
			}
		};

		Thread thread = new Thread() {
			@Override
			public void run() {
				super.run();

				// The appended parameters begin with "&", so countURL must already carry a query
				// string.
				String modifiedURL = countURL + "&action=applogin&username=" + username + "&password=" + password;
				String counterResponse = NetUtils.executeGetRequest(modifiedURL);

				if (counterResponse != null) {

					// The response is a comma separated list of counts; show their sum
					String[] numbers = counterResponse.split(",");
					// For example, "3, 4,5" sums to 12. Any part that is not an integer stops the
					// loop without storing anything, so the earlier stored count stays.
					int sum = 0;

					for (String num : numbers) {
						try {
							sum += Integer.parseInt(num.trim());
						} catch (NumberFormatException e) {
							handler.sendEmptyMessage(0);
							return;
						}
					}

					// The key is the counter URL itself, the same key getView reads.
					ScreenAdapter.this.preferences.setKeyValue(countURL, "" + sum);
					handler.sendEmptyMessage(1);

				} else {
					handler.sendEmptyMessage(0);
				}

			}
		};
		thread.start();
	}


	/**
	 * Caches the binding of a row view so recycled rows skip the view lookups.
	 */
	static class ViewHolder {
		AdapterScreenBinding binding;

		public ViewHolder(AdapterScreenBinding binding) {
			this.binding = binding;
		}
	}

}
