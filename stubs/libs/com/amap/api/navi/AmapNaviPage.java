// Stand-in for the AMap navigation SDK (its native engine cannot run here):
// the navigation page. Here it opens nothing and only logs the request.
package com.amap.api.navi;

import android.content.Context;
import android.util.Log;

public class AmapNaviPage {
    private static final AmapNaviPage INSTANCE = new AmapNaviPage();

    public static AmapNaviPage getInstance() {
        return INSTANCE;
    }

    public void showRouteActivity(Context context, AmapNaviParams params, INaviInfoCallback callback) {
        Log.i("AmapNaviPage", "navigation requested: " + params);
    }
}
