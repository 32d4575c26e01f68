/*
 * Builds one shared Retrofit instance for the wallet core, with 30-second connect and read
 * timeouts, Gson decoding and RxJava2 call adapters. Interfaces such as GetUserInterface are
 * created from it.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.services;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit client of the wallet core (rest/wallet/), used for the user-info call.
 */
public class GetUserInforClient {

    public static final String BASE_URL = "https://api.wallet-service.example/rest/wallet/";

    /**
     * Created on first use and then reused for the life of the process.
     */
    private static Retrofit retrofit = null;

    /**
     * synchronized makes concurrent first calls build only one instance.
     */
    public static synchronized Retrofit getClient() {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
