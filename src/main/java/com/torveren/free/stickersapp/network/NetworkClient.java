/*
 * Builds Retrofit service proxies against the image source base URL. A static initializer
 * configures one shared HTTP client with 60-second connect, read and write timeouts and a Gson
 * converter for JSON bodies, before the instance is ever used.
 */
package com.torveren.free.stickersapp.network;

import com.torveren.free.stickersapp.config.AppInfo;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

public final class NetworkClient {

    public static final NetworkClient instance = new NetworkClient();

    private static OkHttpClient httpClient;
    private static final Retrofit.Builder retrofitBuilder;

    static {
        // Starts from the default client settings; only the three timeouts are changed.
        OkHttpClient.Builder httpClientbuilder = (new OkHttpClient()).newBuilder();
        httpClientbuilder.connectTimeout(60L, TimeUnit.SECONDS);
        httpClientbuilder.readTimeout(60L, TimeUnit.SECONDS);
        httpClientbuilder.writeTimeout(60L, TimeUnit.SECONDS);
        httpClient = httpClientbuilder.build();
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(AppInfo.getImageSourceUrl());
        builder.client(httpClient);
        builder.addConverterFactory(GsonConverterFactory.create());
        retrofitBuilder = builder;
    }

    private NetworkClient() {
    }

    public final <S> S createService(Class<S> serviceClass)
    {
        // build() runs on every call, so each service gets its own Retrofit object, but all share
        // the same HTTP client and base URL.
        return retrofitBuilder.build().create(serviceClass);
    }

}
