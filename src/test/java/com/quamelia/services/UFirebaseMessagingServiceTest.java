/*
 * Calls UFirebaseMessagingService's token and message callbacks directly under Robolectric, then
 * reads the notifications it posts and the preferences it writes. The service shares the app's
 * "quamelia" preferences file, so seeding credentials there changes what a notification opens. A
 * data message with a url is expected to post under NOTIFICATION_ID_URL and open that URL. One
 * without a url is expected to post under id 0 and open HomeActivity.
 */
package com.quamelia.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.firebase.messaging.RemoteMessage;
import com.quamelia.HomeActivity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UFirebaseMessagingServiceTest {

	private final UFirebaseMessagingService service = Robolectric.setupService(UFirebaseMessagingService.class);
	private final SharedPreferences preferences = service.getSharedPreferences("quamelia", Context.MODE_PRIVATE);


	private Notification received(int id, Map<String, String> data) {
		service.onMessageReceived(new RemoteMessage("m1", data));
		// Returns the notification currently posted under that id; a later message with the same
		// id replaces it.
		return shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
	}


	@Test
	public void keepsTheNewToken() {
		Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(service.getPackageName());
		// Confirms the manifest registers the service for the messaging event, so tokens would be
		// delivered to it.
		assertEquals(UFirebaseMessagingService.class.getName(), service.getPackageManager().queryIntentServices(event, 0).get(0).serviceInfo.name);
		service.onNewToken("token-1");

		assertEquals("token-1", preferences.getString("regId", null));
		assertTrue(preferences.getBoolean("deviceRegistered", false));
	}


	@Test
	public void opensTheMessagesUrlWithTheCredentials() {
		Map<String, String> data = Map.of("url", "http://localhost/ibu/page?id=1", "message", "Your order shipped", "badge", "3");
		Notification loggedOut = received(UFirebaseMessagingService.NOTIFICATION_ID_URL, data);
		// Without stored credentials, the URL opens unchanged.
		assertEquals("http://localhost/ibu/page?id=1", shadowOf(loggedOut.contentIntent).getSavedIntent().getDataString());

		preferences.edit().putString("username", "anna").putString("password", "secret").putString("regId", "device-1").commit();
		Notification notification = received(UFirebaseMessagingService.NOTIFICATION_ID_URL, data);

		assertEquals("Your order shipped", shadowOf(notification).getContentTitle());
		// Once logged in, the URL gains action, username, the password in a form other than the
		// stored one, and the device id as query parameters.
		assertEquals("http://localhost/ibu/page?id=1&action=applogin&username=anna&password=5eb65d433a752f20d1da4eb86c784c8a&deviceID=device-1",
				shadowOf(notification.contentIntent).getSavedIntent().getDataString());
		assertEquals("3", preferences.getString("badgeCount", null));
	}


	@Test
	public void opensHomeWithTheMessageBody() {
		Notification notification = received(0, Map.of("title", "News", "body", "A new screen", "badge", "2"));

		assertEquals("News", shadowOf(notification).getContentTitle());
		assertEquals("A new screen", shadowOf(notification).getContentText());
		// The badge string is expected as the notification's number.
		assertEquals(2, notification.number);
		Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
		// The body travels as the title extra, which HomeActivity shows in a toast.
		assertEquals("A new screen", intent.getStringExtra("title"));
	}

}
