/*
 * Builds one Retrofit ApiService and caches it for the whole process, with plain-string responses
 * and RxJava call adapters. The cached service is rebuilt whenever host() returns a different base
 * URL from the one it was built with.
 */
package com.lanronix.base;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class CommonAclient {
    private static ApiService apiService;
    private static String apiHost;

    /** The server's base URL: the system property lanronix.host, ApiService.HOST by default. */
    public static String host() {
        return System.getProperty("lanronix.host", ApiService.HOST);
    }

    /**
     * Synchronized so that concurrent first calls build only one service. For example, with
     * lanronix.host unset the first call builds against ApiService.HOST; if the property is later
     * set to another URL, the next call builds a fresh client for it.
     */
    public static synchronized ApiService getApiService(Context context, boolean flag) {
        String host = host();
        if (apiService == null || !host.equals(apiHost)) {
            // Connecting may take up to 15 s and reading up to 20 s before the call fails and
            // reaches the subscriber's onError.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .build();
            apiService = new Retrofit.Builder()
                    .baseUrl(host)
                    .client(client)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            apiHost = host;
        }
        return apiService;
    }
}
