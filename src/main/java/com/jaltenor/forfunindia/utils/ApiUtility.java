/*
 * Holds the single Retrofit client and a connectivity check. The client is built on first use with
 * Gson conversion and RxJava2 call adapters. Because services pass full URLs, only the root of the
 * domain serves as the base.
 */
package com.jaltenor.forfunindia.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jaltenor.forfunindia.SimpleClasses.Constants;

import okhttp3.HttpUrl;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Network state and the Retrofit client. Every call passes its full URL, so the base URL is only
 * the API's host.
 */
public class ApiUtility {

    /**
     * Built lazily, once, and shared by every later caller.
     */
    private static Retrofit retrofit;

    public static boolean isInternetConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager, or no active network, counts as offline.
        NetworkInfo networkInfo = manager != null ? manager.getActiveNetworkInfo() : null;
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Synchronized so that two threads cannot both build a client on first use.
     */
    public static synchronized Retrofit getRetrofitInstance() {
        if (retrofit == null) {
            // resolve("/") drops any path from the domain and yields a root URL ending in "/", as
            // Retrofit requires of a base URL. An invalid domain throws here.
            retrofit = new Retrofit.Builder()
                    .baseUrl(HttpUrl.get(Constants.domain).resolve("/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
