/*
 * Wires the HTTP stack for dependency injection in three layers: OkHttp clients, Retrofit
 * instances, then service interfaces created from them. The two clients are configured
 * identically, with the same token authenticator, request interceptor and 30-second timeouts, but
 * are bound under different names. Two Retrofit instances share the first client and the third
 * uses the second. Every Retrofit instance converts JSON with Moshi and returns RxJava2 types. All
 * bindings are singletons, so each component holds one instance of each.
 */
package com.briveren.egov.vnptid.sdk.network;

import dagger.Provides;

import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.Authenticator;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;

@dagger.Module
public class VnptIdNetworkModule {
    /**
     * Used for the connect, read and write timeouts alike, each 30000 ms.
     */
    public static final int CONNECT_TIMEOUT_IN_MS = 30000; //30 seconds

    @Provides
    @Singleton
    @Named("OkHttpClientVnpt")
    OkHttpClient provideOkHttpClient(VnptIdRequestInterceptor requestInterceptor, VnptIdTokenAuthenticator requestAuthenticator){
        try{
            OkHttpClient.Builder builder = new OkHttpClient.Builder();

            // OkHttp asks the authenticator for a retry request when a response demands
            // authentication.
            builder.authenticator(requestAuthenticator);

            // addInterceptor registers an application interceptor, which runs once per call and
            // sees every request these services send.
            builder.
                connectTimeout(CONNECT_TIMEOUT_IN_MS, TimeUnit.MILLISECONDS).
                readTimeout(CONNECT_TIMEOUT_IN_MS, TimeUnit.MILLISECONDS).
                writeTimeout(CONNECT_TIMEOUT_IN_MS, TimeUnit.MILLISECONDS).
                addInterceptor(requestInterceptor);
            return builder.build();
        }catch (Exception e){
            // Any failure while building is rethrown unchecked, with the original exception as the
            // cause.
            throw new RuntimeException(e);
        }
    }

    @Provides
    @Singleton
    @Named("OkHttpClient3G4G")
    OkHttpClient provideOkHttpClient3G4G(VnptIdRequestInterceptor requestInterceptor, VnptIdTokenAuthenticator requestAuthenticator){
        // Same settings as the client above, but its own named binding gives a separate client
        // instance with its own connection pool.
        try{
            OkHttpClient.Builder builder = new OkHttpClient.Builder();

            builder.authenticator(requestAuthenticator);

            builder.
                connectTimeout(CONNECT_TIMEOUT_IN_MS, TimeUnit.MILLISECONDS).
                readTimeout(CONNECT_TIMEOUT_IN_MS, TimeUnit.MILLISECONDS).
                writeTimeout(CONNECT_TIMEOUT_IN_MS, TimeUnit.MILLISECONDS).
                addInterceptor(requestInterceptor);
            return builder.build();
        }catch (Exception e){
            throw new RuntimeException(e);
        }
    }


    @Provides
    @Singleton
    @Named("retrofitWso2")
    Retrofit retrofitWso2(@Named("OkHttpClientVnpt") OkHttpClient okHttpClient) {
        return new Retrofit.Builder()
            .baseUrl("https://auth.example/")
            .addConverterFactory(MoshiConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(okHttpClient)
            .build();
    }

    @Provides
    @Singleton
    @Named("retrofitVnpt")
    Retrofit retrofit(@Named("OkHttpClientVnpt") OkHttpClient okHttpClient) {
        return new Retrofit.Builder()
            .baseUrl("https://registry.example/")
            .addConverterFactory(MoshiConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(okHttpClient)
            .build();
    }


    @Provides
    @Singleton
    VnptIdTmdbWebService tmdbWebService(@Named("retrofitWso2") Retrofit retrofit) {
        // Retrofit creates a proxy implementing the interface, and its calls resolve against this
        // instance's base URL.
        return retrofit.create(VnptIdTmdbWebService.class);
    }

    @Provides
    @Singleton
    VnptIdService vnptIdService(@Named("retrofitVnpt") Retrofit retrofit) {
        return retrofit.create(VnptIdService.class);
    }

    @Provides
    @Singleton
    VnptId3G4GWebService vnptIdService3G4G(@Named("retrofit3G4G") Retrofit retrofit) {
        return retrofit.create(VnptId3G4GWebService.class);
    }

    @Provides
    @Singleton
    Authenticator requestAuthenticator(VnptIdTokenAuthenticator requestAuthenticator) {
        // Exposes the concrete authenticator under the plain okhttp3 Authenticator type, so
        // consumers can inject the interface.
        return requestAuthenticator;
    }

    @Provides
    @Singleton
    Interceptor requestInterceptor(VnptIdRequestInterceptor requestInterceptor) {
        // Same pattern for the interceptor: the concrete instance is returned under the okhttp3
        // Interceptor type.
        return requestInterceptor;
    }

    @Provides
    @Singleton
    @Named("retrofit3G4G")
    Retrofit retrofit3G4G(@Named("OkHttpClient3G4G") OkHttpClient okHttpClient) {
        // The only Retrofit instance built on the second client.
        return new Retrofit.Builder()
            .baseUrl("https://admin.example/")
            .addConverterFactory(MoshiConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(okHttpClient)
            .build();
    }

}
