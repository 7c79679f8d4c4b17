/*
 * Broadcast receiver that, each time it receives a broadcast, creates a WeChat API object for the
 * given context and registers the APP_ID constant with it.
 */
package com.vallania.yjsj.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信注册
 */
public class AppRegister extends BroadcastReceiver {
    private static final String APP_ID = "";
    @Override
    public void onReceive(Context context, Intent intent) {
        // 将应用的appId注册到微信
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp(APP_ID);
    }
}
