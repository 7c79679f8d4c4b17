/*
 * Holds one parsed server reply: a code, a payload, the server time, a description and a list of
 * field errors. The code "0000" marks success, and any other code is thrown as a ServerException
 * by ServerResultFunction.
 */
package com.vallania.yjsj.network.retrofit;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.vallania.yjsj.utils.Utils;

import java.util.List;

/**
 * 网络响应结果实体类
 */
public class HttpResponse {
    @SerializedName("code")
    private String code;
    @SerializedName("data")
    private Object data;
    /**
     * daytime has no SerializedName, so Gson maps it by its field name.
     */
    private String daytime;
    @SerializedName("desc")
    private String desc;
    @SerializedName("errors")
    private List<ResponseError> errors;



    public boolean isSuccess() {
        return code.equals("0000");
    }

    @Override
    public String toString() {
        // Besides formatting the reply, this stores the server time in the shared
        // Utils.SEVERTODAYTIME.
        Utils.SEVERTODAYTIME=daytime;
        Gson gson = new GsonBuilder().serializeNulls().create();
        // When errors are present, only the first error's message is shown; otherwise the list
        // itself, which may be null or empty, is printed.
        if (errors != null && errors.size() > 0)
            return "[http response]" + "{\"code\": " + code + ",\"desc\":" + desc + ",\"error\":" + errors.get(0).getMessage() + ",\"data\":" + gson.toJson(data) + "}";
        return "[http response]" + "{\"code\": " + code + ",\"desc\":" + desc + ",\"error\":" + errors + ",\"data\":" + gson.toJson(data) + "}";
    }

    public String getErrors() {
        // Falls back to the code when desc is null or empty; for example, code "u0005" with no
        // desc yields "u0005".
        return desc != null && !"".equals(desc) ? desc : code;
    }

    public String getCode() {
        return code;
    }

    public Object getResult() {
        return data;
    }


    public String getDesc(){
        return desc;
    }

    /**
     * 返回该接口的服务器时间
     */
    public String getDaytime(){
        return daytime;
    }
}
