/*
 * Builds the single OkHttpClient and the Retrofit services on it. The interceptor reads the system
 * property on every request, so setting or clearing it takes effect from the next call, with
 * nothing rebuilt.
 */
package com.melnoro.shoppingguide.network;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One OkHttpClient serves every request, API and pictures. When the system property
 * shoppingguide.api.base is set (as http://127.0.0.1:PORT), scheme, host and port of every request
 * are replaced by it; unset, the URLs that the code names stay.
 */
public class RetrofitClient {
    public static final String API_BASE_PROPERTY = "shoppingguide.api.base";

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .addInterceptor(chain -> {
                Request request = chain.request();
                String base = System.getProperty(API_BASE_PROPERTY);
                if (base != null && !base.isEmpty()) {
                    // HttpUrl.get throws on a value it cannot parse, so a malformed property makes
                    // every request fail.
                    HttpUrl target = HttpUrl.get(base);
                    // Only scheme, host and port are swapped; the path and query, such as
                    // ?r=home/config, stay as they were.
                    HttpUrl url = request.url().newBuilder()
                            .scheme(target.scheme()).host(target.host()).port(target.port()).build();
                    request = request.newBuilder().url(url).build();
                }
                return chain.proceed(request);
            })
            .build();

    public static OkHttpClient getClient() {
        return CLIENT;
    }

    public static ApiService create(String baseUrl) {
        // Each call builds a new Retrofit instance, so callers keep the result, as ApiHelper does.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(CLIENT)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
