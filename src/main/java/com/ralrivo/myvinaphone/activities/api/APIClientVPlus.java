/*
 * Builds one Retrofit instance for the VPlus base URL on the first call and returns that same
 * instance afterwards. Its OkHttp client allows sixty seconds each to connect, read and write,
 * logs full request and response bodies, and runs on APIClient's dispatcher, so its calls share
 * that dispatcher's queue and concurrency limits. Responses are parsed with Gson.
 */
package com.ralrivo.myvinaphone.activities.api;

import com.google.gson.Gson;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Client of APIServiceVPlus (loyalty host APIConst.BASE_URL_VPLUS). Built once and shared; the
 * absolute URLs in APIServiceVPlus reach the other hosts through the same client.
 */
public class APIClientVPlus {
  /**
   * In seconds; used for the connect, read and write timeouts alike.
   */
  public final static long TIME_OUT = 60; // Second
  private static Retrofit retrofit;

  public static Retrofit getClientVPlus() {
    if (retrofit == null) {
      // SharePref is initialised from the application context before the client is built.
      SharePref.init(AppVNPT.getInstance().getApplicationContext());
      HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
      httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

      OkHttpClient.Builder builder = new OkHttpClient.Builder();
      builder.readTimeout(TIME_OUT, TimeUnit.SECONDS);
      builder.connectTimeout(TIME_OUT, TimeUnit.SECONDS);
      builder.writeTimeout(TIME_OUT, TimeUnit.SECONDS);
      builder.dispatcher(APIClient.dispatcher);
      builder.addInterceptor(httpLoggingInterceptor);

      Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
          .baseUrl(APIConst.BASE_URL_VPLUS)
          .addConverterFactory(GsonConverterFactory.create(new Gson()))
          .client(builder.build());

      retrofit = retrofitBuilder.build();
    }

    return retrofit;
  }
}
