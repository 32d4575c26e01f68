/*
 * Builds a Retrofit instance for a caller-given base URL whose OkHttp client rewrites outgoing
 * JSON bodies that mention a session by adding an api_secret field, then logs each call at BASIC
 * level. getClient caches the instance and rebuilds it whenever a different base URL is requested.
 * The interceptor reads bodies with bodyToString and rewrites them with interceptRequest. No
 * connection specs or socket factory are set, so OkHttp's defaults apply, and those allow
 * cleartext.
 */
package com.ralrivo.myvinaphone.activities.api;

import com.google.gson.Gson;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.utils.CommonUtils;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIClientWithHttp {
  public final static long TIME_OUT = 60; // Second
  public static final String API_SECRET = "api_secret";
  public static int count = 0;
  private static Retrofit retrofit;

  public static Retrofit getClient(String baseUrl) {
    count++;
    if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
      SharePref.init(AppVNPT.getInstance().getApplicationContext());
      HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
      httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
      OkHttpClient.Builder builder = new OkHttpClient.Builder();

      builder.readTimeout(TIME_OUT, TimeUnit.SECONDS);
      builder.connectTimeout(TIME_OUT, TimeUnit.SECONDS);
      builder.writeTimeout(TIME_OUT, TimeUnit.SECONDS);
      builder.retryOnConnectionFailure(true);
      //append api_secret to request bodies that carry a session
      builder.interceptors()
              .add(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {

                  Request request = chain.request();
                  // The test is a plain substring match on the whole serialised body, so a key or
                  // value containing "session" anywhere triggers it. Bodies without it pass
                  // through unchanged.
                  if (bodyToString(request.body()).contains("session")) {
                    // The appended text ends with its own '}' so that interceptRequest can drop
                    // the body's closing brace: {"session":"s"} becomes
                    // {"session":"s","api_secret":"X"}. X is whatever
                    // CommonUtils.convertToMd5RequestBody returns for API_SESSION_ID followed by
                    // MYVNPT_HASH.
                    return chain.proceed(interceptRequest(request, ",\"api_secret\":\""
                            + CommonUtils.convertToMd5RequestBody(AppVNPT.API_SESSION_ID + AppVNPT.MYVNPT_HASH) + "\"}"));
                  } else {
                    return chain.proceed(request);
                  }
                }
              });
      // This interceptor is added after the rewriting one, so application-interceptor order makes
      // the log show the request as sent, with api_secret already in place. BASIC logs only the
      // request and response lines.
      builder.addInterceptor(httpLoggingInterceptor);

      Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
              .baseUrl(baseUrl)
              .addConverterFactory(GsonConverterFactory.create(new Gson()))
              .client(builder.build());

      retrofit = retrofitBuilder.build();
    }

    return retrofit;
  }

  /**
   * A body that does not end in '}', even because of a trailing space or newline, is returned
   * untouched and gets no api_secret. Otherwise the closing brace is dropped and newBodyStr is
   * appended as a POST body.
   */
  public static Request interceptRequest(Request request, String newBodyStr) throws IOException {
    RequestBody newBody;
    String pushContentString = "";
    if (bodyToString(request.body()).endsWith("}")) {
      pushContentString = bodyToString(request.body()).substring(0, bodyToString(request.body()).length() - 1);
    } else {
      return request;
    }
    newBody = RequestBody.create(request.body().contentType(), "" + pushContentString + newBodyStr);
    //Update post request
    return request.newBuilder().post(newBody).build();
  }

  /**
   * A null body gives "" and a write failure gives the literal text "did not work"; neither
   * contains "session", so neither triggers the interceptor.
   */
  private static String bodyToString(final RequestBody request) {
    try {
      final okio.Buffer buffer = new okio.Buffer();
      if (request != null) {
        request.writeTo(buffer);
      } else {
        return "";
      }
      return buffer.readUtf8();
    } catch (final IOException e) {
      return "did not work";
    }
  }

  private static SSLSocketFactory getSSLSocketFactory() {
    SSLSocketFactory ssfFactory = null;
    try {
      SSLContext sc = SSLContext.getInstance("TLSv1.1");
      if (sc != null) {
        sc.init(null, getAllTrustManagers(), new SecureRandom());
        ssfFactory = new Tls12SocketFactory(sc.getSocketFactory());
      }
    } catch (NoSuchAlgorithmException e) {
    } catch (KeyManagementException e) {
    }
    return ssfFactory;
  }

  private static TrustManager[] getAllTrustManagers() {
    TrustManager tms[] = new TrustManager[1];
    tms[0] = getX509TrustManager();
    return tms;
  }

  private static X509TrustManager getX509TrustManager() {
    try {
      TrustManagerFactory trustManagerFactory =
          TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      trustManagerFactory.init((KeyStore) null);
      for (TrustManager trustManager : trustManagerFactory.getTrustManagers()) {
        if (trustManager instanceof X509TrustManager) {
          return (X509TrustManager) trustManager;
        }
      }
    } catch (NoSuchAlgorithmException e) {
    } catch (KeyStoreException e) {
    }
    throw new IllegalStateException("No default X509TrustManager");
  }
}
