// Stand-in for the AMap search SDK (the map server): reverse geocoding,
// answered on the main thread with code 1000 (success). With no map server here, the area code is
// the setting yjsj.adCode ("440305") and the address is the setting yjsj.address, else the
// point's coordinates. The setting yjsj.regeocodeCode stands for a failed search (1804: no network):
// that code, and no result.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";
    private static final int SUCCESS = 1000;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final RegeocodeAddress address = new RegeocodeAddress(
                System.getProperty("yjsj.address", String.valueOf(query.getPoint())),
                System.getProperty("yjsj.adCode", "440305"));
        final int code = Integer.getInteger("yjsj.regeocodeCode", SUCCESS);
        handler.post(() -> {
            if (listener != null) {
                listener.onRegeocodeSearched(code == SUCCESS ? new RegeocodeResult(query, address) : null, code);
            }
        });
    }
}
