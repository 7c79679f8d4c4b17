/*
 * Builds one shared YJWLApi implementation from the Retrofit instance in RetrofitUtils the first
 * time it is requested, and returns that same instance on later calls.
 */
package com.vallania.yjsj.network.Api;

import android.content.Context;

import com.vallania.yjsj.network.retrofit.RetrofitUtils;

public class ApiUtils {
    private static YJWLApi yjwlApi;
    public final static String sign = "prod";
    /**
     * The base address comes from the yjsj.baseUrl system property, with a built-in default when
     * that property is unset.
     */
    public static String BaseUrl = System.getProperty("yjsj.baseUrl", "https://prod.logistics.example:8443");

    public static YJWLApi getUserApi(Context context) {
        if (yjwlApi == null) {
            yjwlApi = RetrofitUtils.get(context).retrofit().create(YJWLApi.class);
        }
        return yjwlApi;
    }

}
