/*
 * A server-side error carrying the server's code, message and description. The message is also
 * passed to the superclass, so getMessage() gives the same text as getMsg(). It is unchecked, so
 * it can be thrown from a function that declares no checked exceptions.
 */
package com.vallania.yjsj.network.exception;

/**
 * A response whose code is not "0000": the server's code, its message and its description.
 */
public class ServerException extends RuntimeException {
    private String code;
    private String msg;
    private String desc;

    public ServerException(String code, String msg, String desc) {
        super(msg);
        this.code = code;
        this.msg = msg;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
