/*
 * Carries one screen entry's title, icon, counter and URL as strings, exposed through getters
 * only.
 */
package com.quamelia.entity;

public class ScreenElement {

	private String title;
	private String icon;
	private String counter;
	private String url;


	public String getTitle() {
		return title;
	}


	public String getIcon() {
		return icon;
	}


	public String getCounter() {
		return counter;
	}


	public String getUrl() {
		return url;
	}

}
