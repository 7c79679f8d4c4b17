// Stand-in for the AMap search SDK (the map server): the nearby-user service. With no map server
// here, the automatic upload asks its callback for the position on the main thread every interval
// (7 s at least) and logs it; clearing a user's record only logs it.
package com.amap.api.services.nearby;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class NearbySearch {
    public static final int AMAP = 1;
    public static final int GPS = 0;
    private static final String TAG = "NearbySearch";
    private static NearbySearch instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable upload;
    private String userID;

    public static synchronized NearbySearch getInstance(Context context) {
        if (instance == null) {
            instance = new NearbySearch();
        }
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) {
            instance.stopUploadNearbyInfoAuto();
            instance = null;
        }
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void startUploadNearbyInfoAuto(final UploadInfoCallback callback, final int intervalMs) {
        stopUploadNearbyInfoAuto();
        upload = new Runnable() {
            @Override
            public void run() {
                UploadInfo info = callback.OnUploadInfoCallback();
                Log.d(TAG, "upload " + info);
                handler.postDelayed(this, Math.max(intervalMs, 7000));
            }
        };
        handler.post(upload);
    }

    /**
     * This is private here, unlike the AMap SDK, where stopUploadNearbyInfoAuto is public. Only a
     * new start or destroy stops the upload.
     */
    private void stopUploadNearbyInfoAuto() {
        if (upload != null) {
            handler.removeCallbacks(upload);
            upload = null;
        }
    }

    public void clearUserInfoAsyn() {
        Log.d(TAG, "clear " + userID);
    }
}
