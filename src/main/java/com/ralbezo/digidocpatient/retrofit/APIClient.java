/*
 * Keeps one Retrofit instance for the app, built on first use and rebuilt only when the configured
 * base URL changes. The method is synchronized, so concurrent first calls build it only once.
 */
package com.ralbezo.digidocpatient.retrofit;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIClient {

    private static Retrofit retrofit;
    private static String baseUrl;

    // The server URL is a setting (system property "digidoc.server"); callbacks run on the main looper.
    public static synchronized Retrofit getClient() {
        String url = System.getProperty("digidoc.server", "http://127.0.0.1:8080/");
        if (!url.endsWith("/")) url += "/";
        if (retrofit == null || !url.equals(baseUrl)) {
            baseUrl = url;
            // Lenient Gson accepts slightly malformed JSON, such as unquoted names, instead of
            // failing the call.
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(new OkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                    .callbackExecutor(r -> new Handler(Looper.getMainLooper()).post(r))
                    .build();
        }
        return retrofit;
    }
}
