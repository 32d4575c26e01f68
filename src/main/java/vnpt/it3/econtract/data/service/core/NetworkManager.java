/*
 * Builds one Retrofit service per ModuleServiceType and caches it in a process-wide singleton.
 * getService puts creation inside a Flowable, so the work runs when it is subscribed.
 * initRetrofitModuleService loads the interface named by the type through reflection, creates it
 * on a Retrofit with custom Boolean and Integer Gson adapters, and stores it. Each client's
 * interceptor adds headers per request. The token id and key come from the saved input data for
 * TOKENKEYSERVICES and FILESERVICES, and a bearer access token goes with BEARERTOKENSERVICES and
 * FILESERVICES. getService calls getInstance(null), so an instance first made there keeps a null
 * context.
 */
package vnpt.it3.econtract.data.service.core;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.Flowable;

import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import vnpt.it3.econtract.data.model.InputData;
import vnpt.it3.econtract.data.source.local.AuthLocalDataSource;
import vnpt.it3.econtract.data.source.local.InputDataLocalDataSource;

/**
 * Builds one Retrofit service per ModuleServiceType and keeps it. Token-key services send the
 * caller's token id and key; bearer-token services send the customer's OAuth access token.
 */
public class NetworkManager {
    /**
     * Gateway of the e-contract services (management, template and e-signature services).
     */
    public static final String BASE_URL = "https://econtract.example/";
    /**
     * OAuth server of the e-contract (path /oauth/token).
     */
    public static final String AUTH_URL = "https://econtract.example/";
    /**
     * Seconds, applied separately to connect, read and write on every client.
     */
    public static final int TIMEOUT = 30;

    /**
     * volatile so that a thread passing the unlocked null check in getInstance sees a fully built
     * instance.
     */
    public static volatile NetworkManager INSTANCE;

    public Context context;
    /**
     * Service cache keyed by type; it is only read and written inside the synchronized
     * initRetrofitModuleService.
     */
    public final Map<ModuleServiceType, Object> services = new EnumMap<>(ModuleServiceType.class);

    /**
     * Only the application context is kept, so no activity is held by the singleton; a null
     * context stays null.
     */
    public NetworkManager(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner one stops two threads that both saw null from creating two instances. Contexts passed
     * after the first creation are ignored.
     */
    public static NetworkManager getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (NetworkManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new NetworkManager(context);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Emits the service of the given type, creating it on first use.
     */
    public static Flowable<Object> getService(ModuleServiceType type) {
        // fromCallable defers creation to subscription on the subscribing thread, and an
        // IllegalStateException from a missing class reaches the subscriber as onError.
        return Flowable.fromCallable(() -> getInstance(null).initRetrofitModuleService(type));
    }

    /**
     * synchronized so the same type is never built twice at once. A failed build caches nothing,
     * so the next call tries again.
     */
    public synchronized Object initRetrofitModuleService(ModuleServiceType type) {
        Object service = services.get(type);
        if (service == null) {
            try {
                // getServiceName must return a fully qualified interface name.
                Class<?> serviceClass = Class.forName(type.getServiceName());
                service = createRetrofit(type).create(serviceClass);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            services.put(type, service);
        }
        return service;
    }

    public Retrofit createRetrofit(ModuleServiceType type) {
        // Each adapter is registered for both the boxed and the primitive class, because Gson
        // looks up adapters by exact type and a boolean field would otherwise skip BooleanAdapter.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Boolean.class, new BooleanAdapter())
                .registerTypeAdapter(boolean.class, new BooleanAdapter())
                .registerTypeAdapter(Integer.class, new IntegerAdapter())
                .registerTypeAdapter(int.class, new IntegerAdapter())
                .create();
        return new Retrofit.Builder()
                .baseUrl(type == ModuleServiceType.AUTHSERVICES ? AUTH_URL : BASE_URL)
                .client(createClient(type))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Each type gets its own client because the interceptor lambda captures the type that decides
     * the headers.
     */
    public OkHttpClient createClient(ModuleServiceType type) {
        return new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(chain -> chain.proceed(addHeaders(type, chain.request())))
                .build();
    }

    /**
     * Token values are read again on every request, so tokens saved later are used without
     * rebuilding the cached service. FILESERVICES matches both branches and gets both header sets.
     */
    public Request addHeaders(ModuleServiceType type, Request request) {
        Request.Builder builder = request.newBuilder();
        if (type == ModuleServiceType.TOKENKEYSERVICES || type == ModuleServiceType.FILESERVICES) {
            // With no input data source or no saved input data, the request goes out without
            // Token-id and Token-key.
            InputData inputData = InputDataLocalDataSource.INSTANCE == null ? null : InputDataLocalDataSource.INSTANCE.getInputData();
            if (inputData != null) {
                builder.header("Token-id", inputData.getTokenId());
                builder.header("Token-key", inputData.getTokenKey());
            }
        }
        // An Authorization header already set on the request is kept. A null or empty access token
        // adds none.
        if ((type == ModuleServiceType.BEARERTOKENSERVICES || type == ModuleServiceType.FILESERVICES)
                && request.header("Authorization") == null && AuthLocalDataSource.INSTANCE != null) {
            String accessToken = AuthLocalDataSource.INSTANCE.getAccessToken();
            if (!TextUtils.isEmpty(accessToken)) {
                builder.header("Authorization", "Bearer " + accessToken);
            }
        }
        return builder.build();
    }
}
