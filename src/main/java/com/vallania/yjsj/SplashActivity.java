/*
 * Gates app start on three runtime permissions, then fetches app config and routes to login or the
 * main screen. getPermission checks location, phone state and storage in that order and requests
 * only the first one missing; each grant calls getPermission again, so the chain advances one
 * permission per pass until all are held and SplashPresent.getAppConfig runs. SplashPresent
 * reports back through getAppConfigSuccess, which picks the next screen by whether a token is
 * stored and forwards any orderNo. The push interface created in onCreate receives this activity's
 * start, stop and matching activity results.
 */
package com.vallania.yjsj;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;

import cn.jpush.android.api.JPluginPlatformInterface;

import com.xiaomi.mipush.sdk.MiPushClient;
import com.vallania.yjsj.base.BaseActivity;
import com.vallania.yjsj.presenter.SplashPresent;
import com.vallania.yjsj.utils.LoginJumpType;
import com.vallania.yjsj.utils.Utils;
import com.vallania.yjsj.view.ISplashView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class SplashActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, ISplashView {

    @BindView(R.id.test_img)
    ImageView test_img;

    /**
     * Request codes for permission prompts and for the return from the settings screen;
     * onActivityResult treats all four the same.
     */
    private final static int ACCESS_FINE_LOCATION = 1001;
    private final static int READ_PHONE_STATE = 1002;
    private final static int CALL_PHONE_STATE = 1003;
    private final static int WRITE_EXTERNAL_STORAGE = 1004;
    private JPluginPlatformInterface pHuaweiPushInterface;

    private SplashPresent splashPresent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here because onStart, onStop and onActivityResult all call into it.
        pHuaweiPushInterface = new JPluginPlatformInterface(getApplicationContext());
        MiPushClient.getRegId(getApplicationContext());
        splashPresent = new SplashPresent(this, this);
        getPermission();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void getAppConfigSuccess() {
        // orderNo stays null when the intent has no such extra, and an empty value is treated like
        // a missing one below.
        String orderNo = null;
        if (getIntent().hasExtra("orderNo")) {
            orderNo = getIntent().getStringExtra("orderNo");
        }
        // An empty stored token sends the user to login, any other token straight to MainActivity;
        // both intents carry LoginJumpType.MAIN.
        if(preferencesService.getToken().equals("")){
            Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
            intent.putExtra("loginJumpType", LoginJumpType.MAIN);
            if (!TextUtils.isEmpty(orderNo)) {
                intent.putExtra("orderNo", orderNo);
                // CLEAR_TOP is added only when an order number is forwarded.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            startActivity(intent);
        }else {
            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
            intent.putExtra("loginJumpType", LoginJumpType.MAIN);
            if (!TextUtils.isEmpty(orderNo)) {
                intent.putExtra("orderNo", orderNo);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            startActivity(intent);
        }
        // Finishing means pressing back on the next screen does not return to the splash.
        finish();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initBundleData() {

    }

    private void getPermission() {
        // Stamps a shared time string at millisecond precision; this runs on every pass of the
        // permission chain, so it ends up holding the time of the last pass.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        Utils.SEVERTODAYTIME = sdf.format(new Date());
        String locationPermission = android.Manifest.permission.ACCESS_FINE_LOCATION;
        String phoneStatePermission = android.Manifest.permission.READ_PHONE_STATE;
        String storagePermission = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
        // Only the first missing permission is requested per call; the others wait until its grant
        // re-enters getPermission.
        if (!EasyPermissions.hasPermissions(this, locationPermission)) {//定位权限
            EasyPermissions.requestPermissions(this,
                    "为了向您提供更好的服务，需要您授予定位权限",
                    SplashActivity.ACCESS_FINE_LOCATION,
                    locationPermission
            );
        } else if (!EasyPermissions.hasPermissions(this, phoneStatePermission)) {//手机信息权限
            EasyPermissions.requestPermissions(this,
                    "为了向您提供更好的服务，需要您授予查询手机信息权限",
                    SplashActivity.READ_PHONE_STATE,
                    phoneStatePermission
            );
        } else if (!EasyPermissions.hasPermissions(this, storagePermission)) {//读写权限
            EasyPermissions.requestPermissions(this,
                    "为了向您提供更好的服务，需要您授予查询手机信息权限",
                    SplashActivity.WRITE_EXTERNAL_STORAGE,
                    storagePermission
            );
        } else {
            // Reached only when all three permissions are held.
            splashPresent.getAppConfig();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Lets EasyPermissions sort the results and call onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, SplashActivity.this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Re-running the chain moves on to the next missing permission or, when none is left, to
        // the config fetch.
        getPermission();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // After a permanent denial the system prompt cannot be shown again, so the user is offered
        // the app's settings page; any other denial just closes the splash.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("您可以去设置界面手动授予权限")
                    .setNegativeButton("去设置", (dialogInterface, i) -> {
                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", mContext.getPackageName(), null);
                        intent.setData(uri);
                        // Returning from settings lands in onActivityResult with this code, which
                        // re-runs getPermission to check again.
                        startActivityForResult(intent, SplashActivity.ACCESS_FINE_LOCATION);
                    })
                    .setPositiveButton("取消", (dialogInterface, i) -> {
                        finish();
                    })
                    .create()
                    .show();
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 10001 is passed to the push interface; the permission codes below then restart
        // the chain.
        if (requestCode == 10001) {
            pHuaweiPushInterface.onActivityResult(this, requestCode, resultCode, data);
        }
        switch (requestCode) {
            case SplashActivity.ACCESS_FINE_LOCATION:
            case SplashActivity.READ_PHONE_STATE:
            case SplashActivity.CALL_PHONE_STATE:
            case SplashActivity.WRITE_EXTERNAL_STORAGE:
                getPermission();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        pHuaweiPushInterface.onStart(this);

    }


    @Override
    public void onStop() {
        super.onStop();
        pHuaweiPushInterface.onStop(this);
    }
}
