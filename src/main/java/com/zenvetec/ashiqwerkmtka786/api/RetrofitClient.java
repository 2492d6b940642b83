/*
 * Each call builds a new Retrofit, so a change to api.url takes effect for the next screen that
 * asks.
 */
package com.zenvetec.ashiqwerkmtka786.api;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit for the backend. Its address is the setting api.url (a system property),
 * by default the backend stand-in on this machine. Callbacks run on the main thread.
 */
public class RetrofitClient {

    public static Retrofit getRetrofit() {
        // Handing each callback to a main-looper Handler lets the screens update views straight
        // from onResponse and onFailure.
        Handler main = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("api.url", "http://127.0.0.1:8086/"))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(main::post)
                .build();
    }
}
