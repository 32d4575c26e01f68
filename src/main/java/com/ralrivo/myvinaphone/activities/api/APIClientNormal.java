/*
 * Lazily builds a single Retrofit instance for a fixed HTTPS base URL, with a 10 MiB disk cache,
 * 60-second timeouts, full request and response body logging, and the dispatcher owned by
 * APIClient. Each getClientNormal call logs a running count and returns the cached instance after
 * the first call.
 */
package com.ralrivo.myvinaphone.activities.api;

import android.util.Log;

import com.google.gson.Gson;
import com.ralrivo.myvinaphone.activities.Constants;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIClientNormal {
  public final static long TIME_OUT = 60; // Second
  public static int count = 0;
  private static Retrofit retrofit;

  public static Retrofit getClientNormal() {
    count++;
    Log.d("CLIENT","APIClient_normal"+count);
    if (retrofit == null) {
      SharePref.init(AppVNPT.getInstance().getApplicationContext());
      HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
      httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

      File httpCacheDirectory = new File(Constants.HTTP_CACHE_DIR, "http-cache");

      OkHttpClient.Builder builder = new OkHttpClient.Builder();
      int cacheSize = 10 * 1024 * 1024; // 10 MiB
      Cache cache = new Cache(httpCacheDirectory, cacheSize);
      builder.cache(cache);

      builder.readTimeout(TIME_OUT, TimeUnit.SECONDS);
      builder.connectTimeout(TIME_OUT, TimeUnit.SECONDS);
      builder.writeTimeout(TIME_OUT, TimeUnit.SECONDS);
      // Referencing APIClient.dispatcher loads APIClient and applies its 200-request limits, which
      // then cover calls from both clients together.
      builder.dispatcher(APIClient.dispatcher);
      // Level BODY logs the headers and full bodies of every request and response through this
      // client.
      builder.addInterceptor(httpLoggingInterceptor);

      Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
          .baseUrl("https://api.mobileportal.example/")
          .addConverterFactory(GsonConverterFactory.create(new Gson()))
          .client(builder.build());

      retrofit = retrofitBuilder.build();
    }

    return retrofit;
  }

}
