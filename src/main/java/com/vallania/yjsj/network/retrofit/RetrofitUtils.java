/*
 * Holds one Retrofit for the whole process, with Gson conversion and RxJava2 call adaptation. Its
 * OkHttp client adds the login token to every request. get() creates the instance on first use.
 */
package com.vallania.yjsj.network.retrofit;

import android.content.Context;

import com.vallania.yjsj.network.Api.ApiUtils;
import com.vallania.yjsj.utils.PreferencesService;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit of the API on ApiUtils.BaseUrl. Every request carries the stored login
 * token in the "token" header.
 */
public class RetrofitUtils {
    private static RetrofitUtils instance;
    private Retrofit retrofit;

    private RetrofitUtils(Context context) {
        // The application context is used so the singleton does not hold on to the first caller's
        // activity.
        final PreferencesService preferencesService = new PreferencesService(context.getApplicationContext());
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("token", preferencesService.getToken())
                        .build()))
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(ApiUtils.BaseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * synchronized keeps two threads from both building an instance. Only the first caller's
     * context is ever used.
     */
    public static synchronized RetrofitUtils get(Context context) {
        if (instance == null) {
            instance = new RetrofitUtils(context);
        }
        return instance;
    }

    public Retrofit retrofit() {
        return retrofit;
    }
}
