/*
 * Turns any Throwable from a network call into an ApiException that carries a code string and a
 * Chinese message for the user. Retrofit HTTP errors keep their status code as the code, and
 * server errors keep the server's code and message. Parse, connect, timeout and unknown-host
 * failures get the local codes 1001, 1003 and 1004, and anything else gets 1000. Three server
 * codes also send the user back to login through openLogin.
 */
package com.vallania.yjsj.network.exception;

import android.content.Intent;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;
import com.vallania.yjsj.LoginActivity;
import com.vallania.yjsj.application.YJApplication;
import com.vallania.yjsj.base.ActivityStackManager;
import com.vallania.yjsj.utils.LoginJumpType;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 异常处理
 */

public class ExceptionEngine {
    /**
     * Local codes are strings so they can share one field with server codes and HTTP statuses
     * turned into text.
     */
    public static final String UN_KNOWN_ERROR = "1000";

    public static final String ANALYTIC_SERVER_DATA_ERROR = "1001";

    public static final String ANALYTIC_CLIENT_DATA_ERROR = "1002";

    public static final String CONNECT_ERROR = "1003";

    public static final String TIME_OUT_ERROR = "1004";


    public static ApiException handleException(Throwable e) {

        ApiException ex;
        if (e instanceof HttpException) {

            HttpException httpExc = (HttpException) e;
            // The HTTP status number becomes the code as text; for example, 404 gives "404".
            ex = new ApiException(e, httpExc.code() + "");
            ex.setMsg("获取数据失败，请重试");
            // Only the transport failures (HTTP, connect, timeout, unknown host) call
            // setNotWork(false). Parse, server and unknown errors leave it at whatever
            // ApiException starts with.
            ex.setNotWork(false);
        } else if (e instanceof ServerException) {
            ServerException serverExc = (ServerException) e;
            ex = new ApiException(e, serverExc.getCode());
            // The server's own message is the default. The three codes below replace it and also
            // force a new login.
            ex.setMsg(serverExc.getMsg());
            if (serverExc.getCode().equals("u0005")) {
                ex.setMsg("身份认证过期，请重新登录");
                openLogin();
            } else if (serverExc.getCode().equals("u0008")) { //帐号已被锁，请联系客服解锁
                ex.setMsg("账号被锁，请联系客服解锁!");
                openLogin();
            } else if (serverExc.getCode().equals("u0003")) {
                ex.setMsg("登录信息失效，请重新登录!");
                openLogin();
            }


        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException
                || e instanceof MalformedJsonException) {
            ex = new ApiException(e, ANALYTIC_SERVER_DATA_ERROR);
            ex.setMsg("解析错误");
        } else if (e instanceof ConnectException) {
            ex = new ApiException(e, CONNECT_ERROR);
            ex.setMsg("连接失败");
            ex.setNotWork(false);
        } else if (e instanceof SocketTimeoutException) {
            ex = new ApiException(e, TIME_OUT_ERROR);
            ex.setMsg("网络超时");
            ex.setNotWork(false);
        } else if (e instanceof UnknownHostException) {
            // An unknown host shares CONNECT_ERROR with ConnectException and differs only in its
            // message.
            ex = new ApiException(e, CONNECT_ERROR);
            ex.setMsg("网络连接失败");
            ex.setNotWork(false);
        } else {
            ex = new ApiException(e, UN_KNOWN_ERROR);
            ex.setMsg("未知错误");
        }
        return ex;
    }


    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;

    /**
     * Starts LoginActivity from the application context, so FLAG_ACTIVITY_NEW_TASK is needed, and
     * SINGLE_TOP reuses a LoginActivity already on top. It then finishes every other activity,
     * leaving only the login screen.
     */
    public static void openLogin() {

        Intent intent = new Intent(YJApplication.getContext(), LoginActivity.class);
        intent.putExtra("loginJumpType", LoginJumpType.MAIN);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        YJApplication.getContext().startActivity(intent);
        ActivityStackManager.getManager().finishAllActivityExceptLoginActivity();

    }
}
