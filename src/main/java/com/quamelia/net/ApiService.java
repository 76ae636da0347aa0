/*
 * Declares the screens request as an asynchronous Retrofit call whose result arrives in the
 * callback as a list of ScreenElement.
 */
package com.quamelia.net;

import com.quamelia.entity.ScreenElement;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;

public interface ApiService {

	@GET("/screens.json")
	void getScreens(Callback<List<ScreenElement>> callback);

}
