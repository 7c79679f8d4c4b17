// Stand-in for the AMap location SDK (a device position service): takes fixes on the
// main thread, once or every interval. The position comes from the system properties yjsj.lat and
// yjsj.lon when both are set, else from the framework's last known location, else Shenzhen (22.543,
// 114.058). With an address asked for, the area code is yjsj.adCode ("440305") and the city code
// yjsj.cityCode ("0755"). Without a location permission the fix carries error code 12.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

public class AMapLocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable locate = this::locate;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        started = true;
        handler.removeCallbacks(locate);
        handler.post(locate);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(locate);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void locate() {
        AMapLocation location = new AMapLocation("lbs");
        // Only the two location permissions are checked. The real SDK also reports other failures,
        // such as no network or location switched off, under their own error codes.
        if (!granted(Manifest.permission.ACCESS_FINE_LOCATION) && !granted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
        } else {
            String lat = System.getProperty("yjsj.lat");
            String lon = System.getProperty("yjsj.lon");
            double latitude = 22.543;
            double longitude = 114.058;
            if (lat != null && lon != null) {
                latitude = Double.parseDouble(lat);
                longitude = Double.parseDouble(lon);
            } else {
                Location last = lastKnownLocation();
                if (last != null) {
                    latitude = last.getLatitude();
                    longitude = last.getLongitude();
                }
            }
            location.setLatitude(latitude);
            location.setLongitude(longitude);
            location.setTime(System.currentTimeMillis());
            if (option.isNeedAddress()) {
                location.setAdCode(System.getProperty("yjsj.adCode", "440305"));
                location.setCityCode(System.getProperty("yjsj.cityCode", "0755"));
            }
        }
        if (listener != null) {
            listener.onLocationChanged(location);
        }
        if (started && !option.isOnceLocation()) {
            handler.postDelayed(locate, option.getInterval());
        }
    }

    private boolean granted(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        if (manager == null) {
            return null;
        }
        for (String provider : manager.getProviders(true)) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            } catch (SecurityException e) {
                // This provider is not open to the app.
            }
        }
        return best;
    }
}
