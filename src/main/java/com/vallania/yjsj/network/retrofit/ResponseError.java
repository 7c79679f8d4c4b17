/*
 * One error entry from a server reply; its field, type and message default to empty strings when
 * absent.
 */
package com.vallania.yjsj.network.retrofit;

/**
 * 错误实体类
 */
public class ResponseError {
    String filed = "";
    String type = "";
    String message = "";

    public String getFiled() {
        return filed;
    }

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }


}
