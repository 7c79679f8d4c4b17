/*
 * Supplies a new, empty HashMap on each call, so no two request bodies share one map.
 */
package com.vallania.yjsj.network.retrofit;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求实体
 */

public class HttpRequest {

    public static final Map<String, Object> getRequest() {
        return new HashMap<>();
    }
}
