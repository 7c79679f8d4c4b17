// Stand-in for the Xiaomi push SDK (a push service): no push connection is made here, so the app
// is never registered and has no registration id.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    public static void registerPush(Context context, String appId, String appKey) {
    }

    public static String getRegId(Context context) {
        return null;
    }
}
