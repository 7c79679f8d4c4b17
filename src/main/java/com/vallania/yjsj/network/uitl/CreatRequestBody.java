/*
 * Serializes a map to JSON with one shared Gson and wraps it as an OkHttp request body typed
 * application/json in UTF-8.
 */
package com.vallania.yjsj.network.uitl;

import com.google.gson.Gson;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CreatRequestBody {
    static Gson gson = new Gson();
    public static RequestBody getRequestBody(Map map) {
        return RequestBody
                .create(MediaType.parse("application/json;charset=UTF-8"),
                        gson.toJson(map));
    }
}
