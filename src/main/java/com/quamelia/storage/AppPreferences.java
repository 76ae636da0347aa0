/*
 * Wraps the app's private "quamelia" shared preferences, which hold the credentials, a device
 * registration id and flag, a badge count and arbitrary string keys. When a key is absent, each
 * getter returns its own fixed default. Every write uses apply(), so the value is visible in
 * memory at once and reaches disk later.
 */
package com.quamelia.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {

	private static final String USERNAME = "username";
	private static final String PASSWORD = "password";

	private SharedPreferences preferences;


	public AppPreferences(Context context) {
		preferences = context.getSharedPreferences("quamelia", Context.MODE_PRIVATE);
	}


	public String getUsername() {
		return preferences.getString(USERNAME, null);
	}


	public String getPassword() {
		return preferences.getString(PASSWORD, null);
	}


	public void logout() {
		preferences.edit().remove(USERNAME).remove(PASSWORD).apply();
	}


	public String getValueForKey(String key) {
		// An absent key reads as the string "0", not null.
		return preferences.getString(key, "0");
	}


	public void setKeyValue(String key, String value) {
		preferences.edit().putString(key, value).apply();
	}


	public String getClientUpdatesApp() {
		return preferences.getString("clientUpdatesApp", "N");
	}


	public String getIconColor() {
		return preferences.getString("iconColor", "");
	}


	public String getRegId() {
		return preferences.getString("regId", null);
	}


	public void setRegId(String regId) {
		preferences.edit().putString("regId", regId).apply();
	}


	public void setDeviceRegistered() {
		preferences.edit().putBoolean("deviceRegistered", true).apply();
	}


	public void setBadgeCount(String badgeCount) {
		preferences.edit().putString("badgeCount", badgeCount).apply();
	}

}
