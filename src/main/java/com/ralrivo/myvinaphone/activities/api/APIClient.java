/*
 * Builds one shared Retrofit instance whose OkHttp client has a 10 MiB disk cache, 60-second
 * timeouts, the shared dispatcher and a TLS-only connection spec checked against the platform's
 * default trust store. getClient builds it on the first call and returns the same instance
 * afterwards. getX509TrustManager supplies the trust manager directly to OkHttp, and through
 * getAllTrustManagers to the SSLContext behind getSSLSocketFactory. interceptRequest and
 * bodyToString are a separate helper for splicing fields into a JSON POST body.
 */
package com.ralrivo.myvinaphone.activities.api;

import com.google.gson.Gson;
import com.ralrivo.myvinaphone.activities.Constants;
import com.ralrivo.myvinaphone.activities.application.AppVNPT;
import com.ralrivo.myvinaphone.activities.utils.SharePref.SharePref;

import java.io.File;
import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.ConnectionSpec;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIClient {
  public final static long TIME_OUT = 60; // Second
  public static final String API_SECRET = "api_secret";
  /**
   * APIClientNormal also uses this dispatcher, so the 200-request limits set below cap the
   * combined in-flight calls of both clients. OkHttp's defaults would be 64 in total and 5 per
   * host.
   */
  public static final Dispatcher dispatcher = new Dispatcher();
  private static Retrofit retrofit;
  public static int count = 0;

  static {
    dispatcher.setMaxRequests(200);
    dispatcher.setMaxRequestsPerHost(200);
  }

  public static Retrofit getClient(String baseUrl) {
    count++;
    // Only the first call's baseUrl takes effect; later calls with a different baseUrl still
    // receive the instance built for the first one.
    if (retrofit == null) {

      SharePref.init(AppVNPT.getInstance().getApplicationContext());
      HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
      httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
      File httpCacheDirectory = new File(Constants.HTTP_CACHE_DIR, "http-cache");
      OkHttpClient.Builder builderClient = new OkHttpClient.Builder();
      int cacheSize = 10 * 1024 * 1024; // 10 MiB
      Cache cache = new Cache(httpCacheDirectory, cacheSize);
      builderClient.cache(cache);

      builderClient.readTimeout(TIME_OUT, TimeUnit.SECONDS);
      builderClient.connectTimeout(TIME_OUT, TimeUnit.SECONDS);
      builderClient.writeTimeout(TIME_OUT, TimeUnit.SECONDS);
      builderClient.dispatcher(dispatcher);

      builderClient.sslSocketFactory(getSSLSocketFactory(), getX509TrustManager());
      builderClient.connectionSpecs(Collections.singletonList(
          new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
              .allEnabledTlsVersions()
              .allEnabledCipherSuites()
              .build()));
      builderClient.retryOnConnectionFailure(true);

      Retrofit.Builder builder = new Retrofit.Builder()
          .baseUrl(baseUrl)
          .addConverterFactory(GsonConverterFactory.create(new Gson()))
          .client(builderClient.build());

      retrofit = builder.build();
    }

    return retrofit;
  }

  /**
   * Removes a trailing '}' from the current body and appends newBodyStr, which must bring its own
   * leading comma and closing brace: {"a":1} plus ,"k":"v"} gives {"a":1,"k":"v"}. A body not
   * ending in '}' is replaced by newBodyStr alone, and the method is always set to POST.
   */
  public static Request interceptRequest(Request request, String newBodyStr) throws IOException {
    RequestBody newBody;
    String pushContentString = "";
    if (bodyToString(request.body()).endsWith("}")) {
      pushContentString = bodyToString(request.body()).substring(0, bodyToString(request.body()).length() - 1);
    }
    newBody = RequestBody.create(request.body().contentType(), "" + pushContentString + newBodyStr);
    //Update post request
    return request.newBuilder().post(newBody).build();
  }

  /**
   * Writes the body into an in-memory buffer and decodes it as UTF-8. A null body gives an empty
   * string, and a write failure gives the literal text "did not work".
   */
  private static String bodyToString(final RequestBody request) {
    try {
      final Buffer buffer = new Buffer();
      if (request != null) request.writeTo(buffer);
      else return "";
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

  // Platform default trust manager, so server certificates are verified
  private static X509TrustManager getX509TrustManager() {
    // A null KeyStore makes the factory load the platform's default CA certificates. The first
    // X509TrustManager found is returned; if there is none, the method ends in an
    // IllegalStateException.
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
