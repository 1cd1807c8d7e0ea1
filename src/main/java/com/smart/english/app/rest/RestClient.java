package com.smart.english.app.rest;

import android.content.Context;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RestClient {

    /**
     * The system property api.endpoint, when set, points the app at another server than
     * Constants.FINAL_API_ENDPOINT (for example a local one).
     */
    public static Retrofit getRetrofit(Context context) {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("api.endpoint", Constants.FINAL_API_ENDPOINT))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
