/*
 * Builds one shared OkHttp client and Retrofit instance when the class loads, and hands out a
 * single ApiService over them. The service is created on the first getService call and the same
 * object is returned after that.
 */
package com.alnedor.student.api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiFactory {
    /**
     * Read once at class load from the student.host system property; the built-in default is used
     * when the property is absent.
     */
    public static final String HOST = System.getProperty("student.host", "http://203.0.113.10:8086");
    /**
     * Connect, read and write each wait up to five minutes before the call fails.
     */
    public static OkHttpClient client = new OkHttpClient.Builder()
            .readTimeout(5, TimeUnit.MINUTES)
            .connectTimeout(5, TimeUnit.MINUTES)
            .writeTimeout(5,TimeUnit.MINUTES)
            .build();
    /**
     * Unslashed endpoint paths in ApiService resolve under this base, which is HOST plus
     * /api/services/app/.
     */
    private static Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(HOST + "/api/services/app/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build();

    private static ApiService apiService;

    public static ApiService getService() {
        if (apiService == null) {
            apiService = retrofit.create(ApiService.class);

        }
        return apiService;
    }
}
