/*
 * Builds Retrofit RestAdapters for endpoints based on the NetUtils base URL and turns them into
 * ApiService proxies. Each private constructor fills only its own adapter field, and each static
 * getter uses the matching constructor. getInstance and getInstanceWithoutClient cache their
 * proxy, while getInstanceGeneric builds a new one on every call.
 */
package com.quamelia.net;

import java.io.File;

import retrofit.RestAdapter;

public class ApiServiceAdapter {

	private RestAdapter adapter;
	private RestAdapter adapterWithoutClient;
	private RestAdapter adapterGeneric;

	private static ApiService apiService;
	private static ApiService apiServiceWithoutClient;
	private static ApiService apiGenericService;


	/**
	 * With forceExternal the endpoint becomes base + "clients/<client>/plists"; otherwise it is
	 * base + "clients/<client>".
	 */
	private ApiServiceAdapter(String client, boolean forceExternal) {

		if (forceExternal) {
			adapter = new RestAdapter.Builder()
					.setEndpoint(new NetUtils().getBaseURL() + "clients" + File.separator + client + "/plists")
					.setLogLevel(RestAdapter.LogLevel.BASIC)
					.build();
		}
		else {
			adapter = new RestAdapter.Builder()
					.setEndpoint(new NetUtils().getBaseURL() + "clients" + File.separator + client)
					.setLogLevel(RestAdapter.LogLevel.BASIC)
					.build();
		}

	}


	private ApiServiceAdapter() {

		adapterWithoutClient = new RestAdapter.Builder()
				.setEndpoint(new NetUtils().getBaseURL())
				.setLogLevel(RestAdapter.LogLevel.BASIC)
				.build();

	}


	private ApiServiceAdapter(String baseUrl, String client) {

		adapterGeneric = new RestAdapter.Builder()
				.setEndpoint(baseUrl)
				.setLogLevel(RestAdapter.LogLevel.BASIC)
				.build();

	}


	/**
	 * The proxy is cached after the first call, so forceExternal only has an effect on that first
	 * call.
	 */
	public static ApiService getInstance(boolean forceExternal) {
		if (apiService == null) {
			apiService = new ApiServiceAdapter("ibu", forceExternal).adapter.create(ApiService.class);
		}

		return apiService;
	}


	public static ApiService getInstanceWithoutClient() {

		if (apiServiceWithoutClient == null) {
			apiServiceWithoutClient = new ApiServiceAdapter().adapterWithoutClient.create(ApiService.class);
		}

		return apiServiceWithoutClient;
	}


	public static ApiService getInstanceGeneric(String baseUrl) {

		// Not cached; every call builds an adapter for the given URL.
		return new ApiServiceAdapter(baseUrl, null).adapterGeneric.create(ApiService.class);
	}

}
