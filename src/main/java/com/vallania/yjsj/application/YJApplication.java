/*
 * Stores the application context in a static field at startup and starts the push and identity
 * SDKs with this Application, before any activity runs.
 */
package com.vallania.yjsj.application;

import android.app.Application;
import android.content.Context;

import com.alibaba.security.rp.RPSDK;

import cn.jpush.android.api.JPushInterface;

/**
 * Keeps the application context for code that has no Activity at hand, and starts the SDKs used
 * later without their own setup: the push client (alias helper, push receiver) and the identity
 * check started by RPSDK.start.
 */
public class YJApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // getContext returns null until this line has run.
        context = getApplicationContext();
        JPushInterface.init(this);
        RPSDK.initialize(this);
    }

    public static Context getContext() {
        return context;
    }
}
