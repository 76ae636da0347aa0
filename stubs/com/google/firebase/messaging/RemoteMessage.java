// Stand-in for Firebase Cloud Messaging, which is not served here: a push message, its id and its data.
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {

	private final String messageId;
	private final Map<String, String> data;

	/**
	 * The real RemoteMessage is built from a Bundle or a Builder; this constructor exists only in
	 * this stub.
	 */
	public RemoteMessage(String messageId, Map<String, String> data) {
		this.messageId = messageId;
		this.data = data;
	}

	public String getMessageId() {
		return messageId;
	}

	public Map<String, String> getData() {
		return data;
	}
}
