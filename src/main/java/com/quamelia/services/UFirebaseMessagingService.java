/*
 * Receives Firebase Cloud Messaging data messages and turns them into system notifications.
 * onNewToken stores the registration token and marks the device registered. onMessageReceived
 * reads title, body, badge, url and message from the data payload, saves the badge and shows it on
 * the launcher icon, and makes sure "Primary channel" exists on Oreo and later. It then posts
 * either a notification that opens the URL or one that opens HomeActivity. The URL path relies on
 * mNotificationManager, which onMessageReceived sets before calling it.
 */
package com.quamelia.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.quamelia.HomeActivity;
import com.quamelia.R;
import com.quamelia.storage.AppPreferences;
import com.quamelia.utils.StringUtils;

import me.leolin.shortcutbadger.ShortcutBadger;

public class UFirebaseMessagingService extends FirebaseMessagingService {

	private static final String TAG = UFirebaseMessagingService.class.getSimpleName();
	/**
	 * URL notifications are posted under this ID, so each new one replaces the one before it.
	 */
	public static final int NOTIFICATION_ID_URL = 1;
	public static final int NOTIFICATION_ID_MESSAGE = 1;

	/**
	 * Assigned in onMessageReceived before sendNotificationWithUrl uses it.
	 */
	private NotificationManager mNotificationManager;


	@Override
	public void onNewToken(String token) {
		super.onNewToken(token);

		Log.i(TAG, "Got new token");

		//Save the token and mark the device as registered
		AppPreferences preferences = new AppPreferences(this);
		// The stored token is later sent as the deviceID parameter in URL notifications.
		preferences.setRegId(token);
		preferences.setDeviceRegistered();
	}


	@Override
	public void onMessageReceived(RemoteMessage messageReceived) {

		Log.i(TAG, "Message received: " + messageReceived.getMessageId());
		Log.i(TAG, "Message data: " + messageReceived.getData());

		// Map.get returns null for absent keys, so these empty defaults are replaced by null when
		// a key is missing.
		String title = "";
		String body = "";
		String badgeString = "";

		if (messageReceived.getData() != null) {
			title = messageReceived.getData().get("title");
			body = messageReceived.getData().get("body");
			badgeString = messageReceived.getData().get("badge");
		}

		int badge = 0;
		// The raw string is saved even when it is not numeric, while badge stays 0; for example,
		// "7" gives 7, and "x" gives 0 but is still stored.
		if (badgeString != null) {
			AppPreferences preferences = new AppPreferences(this);
			preferences.setBadgeCount(badgeString);
			try {
				badge = Integer.parseInt(badgeString);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}

		// Show the badge number on the launcher icon
		ShortcutBadger.applyCount(this, badge);

		mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// Since android Oreo notification channel is needed.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// Runs on every message; Android keeps a single channel per ID, so repeated calls
			// create no duplicates.
			mNotificationManager.createNotificationChannel(new NotificationChannel("Primary channel", "Primary channel", NotificationManager.IMPORTANCE_DEFAULT));
		}

		// The mere presence of the "url" key picks this path, and its text then comes from
		// "message", not from title or body.
		if (messageReceived.getData().containsKey("url")) {

			final String url = messageReceived.getData().get("url");
			final String message = messageReceived.getData().get("message");

			sendNotificationWithUrl(message, url, badge);

		} else {
			sendNormalNotification(title, body, badge);
		}
	}


	private void sendNotificationWithUrl(String message, String url, int badge) {

		Intent notificationIntent = new Intent(Intent.ACTION_VIEW);
		AppPreferences preferences = new AppPreferences(this);

		// For URLs containing "ibu" with a stored user, login parameters are appended, with the
		// password MD5-hashed and username and password trimmed.
		if (url.contains("ibu") && preferences.getUsername() != null) {
			String username = preferences.getUsername();
			String deviceID = preferences.getRegId();
			String password = StringUtils.getMD5(preferences.getPassword());

			url += "&action=applogin" +
					"&username=" + username.trim() +
					"&password=" + password.trim() +
					"&deviceID=" + deviceID;
		}

		notificationIntent.setData(Uri.parse(url));

		// Create pending intent that opens the URL when the user taps the notification
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
				notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		/**
		 * We are passing the sound to the builder,
		 * we can either pass a custom sound file or we
		 * can use the default sounds
		 */

		NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "Primary channel")
				.setSmallIcon(R.drawable.icon_transparent)
				.setContentTitle(message)
				.setStyle(new NotificationCompat.BigTextStyle().bigText(message))
				.setContentText("Tap to view")
				.setAutoCancel(true)
				.setSound(uri)
				.setVibrate(new long[] { 300, 200, 300, 200})
				.setNumber(badge)
				.setChannelId("Primary channel")
				.setColor(Color.WHITE);

		Notification notification = builder.build();

		notification.defaults = notification.defaults | Notification.DEFAULT_VIBRATE;

		// The content intent is set before the second build, so only the notification built here
		// opens the URL.
		builder.setContentIntent(pendingIntent);


		// The built notification opens the URL through ACTION_VIEW when tapped and is cancelled
		// automatically.
		mNotificationManager.notify(NOTIFICATION_ID_URL, builder.build());
	}


	private void sendNormalNotification(String title, String message, int badge) {

		Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("title", message);

		Log.i(TAG, "Message title: " + title);
		Log.i(TAG, "Message body: " + message);

		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

		// Setting the priority affects devices before Oreo; from Oreo on, the channel's importance
		// applies instead.
		NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "Primary channel")
				.setSmallIcon(R.drawable.icon_transparent)
				.setContentTitle(title)
				.setContentText(message)
				.setAutoCancel(true)
				.setContentIntent(pendingIntent)
				.setNumber(badge)
				.setPriority(NotificationCompat.PRIORITY_HIGH);

		NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// The fixed ID 0 means each normal notification replaces the previous one.
		notificationManager.notify(0, notificationBuilder.build());
	}

}
