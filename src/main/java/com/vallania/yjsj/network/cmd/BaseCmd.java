/*
 * Each subclass supplies a map through getRequestMap, and getRequestBody serializes it with this
 * Gson into a JSON body typed as UTF-8 application/json.
 */
package com.vallania.yjsj.network.cmd;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public abstract class  BaseCmd {
    protected abstract Map getRequestMap();
    public Gson gson;

    public BaseCmd(){
        gson =  new Gson();
    }
    /**
     * Returns a new empty map on each call, so separate maps built from it never share entries.
     */
    public Map<String, Object> getRequest(){
        return new HashMap<String, Object>();
    }

    public RequestBody getRequestBody(){
        String json = gson.toJson(getRequestMap());
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),json);
    }

}
