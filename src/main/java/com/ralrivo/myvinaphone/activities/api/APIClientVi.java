/*
 * Returns a single lazily built Retrofit instance for a fixed HTTPS base URL, with no disk cache.
 * It uses its own dispatcher, separate from APIClient's, along with 60-second read and connect
 * timeouts and body-level logging.
 */
package com.ralrivo.myvinaphone.activities.api;

import com.google.gson.Gson;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;

import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIClientVi {
  public final static long TIME_OUT = 60; // Second
  private static final Dispatcher dispatcher = new Dispatcher();
  private static Retrofit retrofit;

    /**
     * Everything before the null check runs on every call, resetting the dispatcher limits and
     * creating a new OkHttp builder. That builder is turned into a client only on the first call,
     * and later calls return the first instance. The write timeout stays at OkHttp's 10-second
     * default.
     */
    public static Retrofit getClientNormal() {
      SharePref.init(AppVNPT.getInstance().getApplicationContext());
      HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
      dispatcher.setMaxRequests(200);
      dispatcher.setMaxRequestsPerHost(200);
      httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

      OkHttpClient.Builder builder = new OkHttpClient.Builder();
      builder.readTimeout(TIME_OUT, TimeUnit.SECONDS);
      builder.connectTimeout(TIME_OUT, TimeUnit.SECONDS);
      builder.dispatcher(dispatcher);
      builder.addInterceptor(httpLoggingInterceptor);

      if (retrofit == null) {
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl("https://api.mobileportal.example/")
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .client(builder.build());

        retrofit = retrofitBuilder.build();
      }

      return retrofit;
    }

}
