/*
 * Wraps any failure of a request together with a string code. The user-facing message is set later
 * through setMsg and is null until then.
 */
package com.vallania.yjsj.network.exception;

/**
 * An error of a request as the views see it: a code, a message for the user and whether the
 * network worked (notWork stays true unless ExceptionEngine finds a network failure).
 */
public class ApiException extends Exception {
    private String code;
    private String msg;
    /**
     * Starts true and changes only when setNotWork is called.
     */
    private boolean notWork = true;

    /**
     * The cause is kept as the exception's cause. msg is not taken from it.
     */
    public ApiException(Throwable throwable, String code) {
        super(throwable);
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isNotWork() {
        return notWork;
    }

    public void setNotWork(boolean notWork) {
        this.notWork = notWork;
    }
}
