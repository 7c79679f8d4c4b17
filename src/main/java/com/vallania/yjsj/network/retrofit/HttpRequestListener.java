/*
 * Lets a caller stop a network request through its one cancel method.
 */
package com.vallania.yjsj.network.retrofit;

/**
 * 网络请求监听
 */
public interface HttpRequestListener {
    void cancel();
}
