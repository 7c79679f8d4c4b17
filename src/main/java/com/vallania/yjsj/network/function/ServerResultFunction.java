/*
 * Maps each HttpResponse in an RxJava chain to the JSON text of its data, after logging the
 * response. A reply that is not a success is thrown as a ServerException carrying the code, the
 * error text and desc, which ExceptionEngine later turns into an ApiException.
 */
package com.vallania.yjsj.network.function;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.vallania.yjsj.network.exception.ServerException;
import com.vallania.yjsj.network.retrofit.HttpResponse;
import com.vallania.yjsj.network.uitl.LogUtils;
import com.vallania.yjsj.network.uitl.NullStringToEmptyAdapterFactory;

import io.reactivex.functions.Function;

public class ServerResultFunction implements Function<HttpResponse, Object> {

    @Override
    public Object apply(HttpResponse httpResult) throws Exception {
        // toString also copies the reply's daytime into Utils.SEVERTODAYTIME, so this log call
        // records the server time as a side effect.
        LogUtils.e(httpResult.toString());
        if (!httpResult.isSuccess()) {
            throw new ServerException(httpResult.getCode(), httpResult.getErrors(),httpResult.getDesc());
        }
        Gson g = new GsonBuilder()
                .registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory<>()).create();
        GsonBuilder builder = new GsonBuilder();
        // 不对空对象(null)过滤
        builder.serializeNulls();
        Gson gson = builder.create();
        return gson.toJson(httpResult.getResult());
    }
}
