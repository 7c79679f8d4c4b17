/*
 * Settings screen offering phone change, password set or change, an "about" page and logout. The
 * "about" entry looks up a config term by key in the cached app config and opens its url in
 * WebViewActivity. Logout asks SystemPresent to log out and clears local session data at once.
 * Both logout callbacks then end the app's activities and open LoginActivity.
 */
package com.vallania.yjsj;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.vallania.yjsj.base.ActivityStackManager;
import com.vallania.yjsj.base.BaseActivity;
import com.vallania.yjsj.bean.AppConfigInfo;
import com.vallania.yjsj.bean.UserInfo;
import com.vallania.yjsj.fragment.MainOrdersFragment;
import com.vallania.yjsj.presenter.SystemPresent;
import com.vallania.yjsj.service.LocationService;
import com.vallania.yjsj.utils.LoginJumpType;
import com.vallania.yjsj.utils.Utils;
import com.vallania.yjsj.view.ISystemSettingView;

import java.util.Date;
import java.util.List;

/**
 * 系统设置
 **/
public class SystemSettingActivity extends BaseActivity implements ISystemSettingView {

    @BindView(R.id.system_set_pwd_layout)
    RelativeLayout system_set_pwd_layout;
    @BindView(R.id.system_change_pwd_layout)
    RelativeLayout system_change_pwd_layout;

    @BindView(R.id.system_yjinfo_layout)
    RelativeLayout system_yjinfo_layout;

    @BindView(R.id.system_logout_btn)
    TextView system_logout_btn;

    private SystemPresent systemPresent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        systemPresent = new SystemPresent(this, this);
        initTitle();

        // Reads the user stored as JSON in preferences. Depending on hasPassword, exactly one of
        // the set-password and change-password rows stays visible.
        UserInfo info = new Gson().fromJson(preferencesService.getUserInfo(), UserInfo.class);

        if (info.isHasPassword()) {
            system_set_pwd_layout.setVisibility(View.GONE);
        } else {
            system_change_pwd_layout.setVisibility(View.GONE);
        }

    }

    private void initTitle() {
        TextView textView = findViewById(R.id.app_title_txt);
        textView.setText(getString(R.string.system_setting_title));
        ImageView leftButton = findViewById(R.id.app_title_left_btn);
        leftButton.setOnClickListener(view -> this.finish());
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_system_setting;
    }

    @Override
    protected void initBundleData() {

    }

    @OnClick({
            R.id.system_chanahe_phone_layout,
            R.id.system_set_pwd_layout,
            R.id.system_change_pwd_layout,
            R.id.system_yjinfo_layout,
            R.id.system_logout_btn
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.system_chanahe_phone_layout:
                startActivity(new Intent(mContext, PhoneChangeActivity.class));
                break;
            case R.id.system_set_pwd_layout:
                startActivity(new Intent(mContext, PwordSetActivity.class));
                break;
            case R.id.system_change_pwd_layout:
                startActivity(new Intent(mContext, PwordChangeActivity.class));
                break;
            case R.id.system_yjinfo_layout:
                // Chooses the term that getAppConfig looks up; the key stays in mKey, so
                // getConfigSuccess reuses it later.
                mKey = "guanyuwomen";
                AppConfigInfo.TermsBean info = getAppConfig();
                if (info!=null){
                    // The opened address is the term's url followed by the app version name and
                    // two time query parts built from the current timestamp, so each open yields a
                    // different address.
                    String url = info.getUrl()+ Utils.getVersionName()+"&&?time="+new Date().getTime();
                    WebViewActivity.openActivity(mContext,info.getName(),url+"?time="+new Date().getTime());
                }
                break;

            case R.id.system_logout_btn:
                // Token, user info and order-receiving state are cleared right after the request
                // starts, without waiting for logoutSuccess or logoutFail.
                systemPresent.logout();
                preferencesService.saveToken("");
                preferencesService.saveUserInfo("");
                preferencesService.saveReciverOrderType(MainOrdersFragment.STOPRECIVE);
                break;
        }
    }

    /**
     * Key of the config term to open, shared by onClick and getConfigSuccess.
     */
    private String mKey = "";

    /**
     * Searches the cached config terms in order and returns the first one whose key equals mKey,
     * or null when no term matches.
     */
    private AppConfigInfo.TermsBean getAppConfig() {
        AppConfigInfo.TermsBean info=null;
        AppConfigInfo appConfigInfo = preferencesService.getAppConfig();
        List<AppConfigInfo.TermsBean> list = appConfigInfo.getTerms();
        for (AppConfigInfo.TermsBean termsBean : list) {
            if (mKey.equals(termsBean.getKey())) {
                info=termsBean;
                break;
            }
        }
        return info;
    }

    @Override
    public void getConfigSuccess() {
        this.loadingDialog.dismiss();
        // Looks up the term for whatever key onClick last stored in mKey.
        AppConfigInfo.TermsBean info = getAppConfig();
        if (info!=null){
            WebViewActivity.openActivity(mContext,info.getName(), info.getUrl());
        }
    }
    @Override
    public void showLoading() {
        this.loadingDialog.show();
    }

    @Override
    public void showToast(String msg) {
        this.loadingDialog.dismiss();
        Utils.shortToast(this, msg);
    }

    @Override
    public void checkNewVersion() {

    }

    @Override
    public void logoutSuccess() {
        // Stops LocationService, finishes all activities and calls exitApp, then starts
        // LoginActivity with MAIN as the jump type.
        this.loadingDialog.dismiss();
        Intent intent = new Intent(this, LocationService.class);
        mContext.stopService(intent);

        ActivityStackManager.getManager().finishAllActivity();
        ActivityStackManager.getManager().exitApp(mContext);

        Intent loginIntent = new Intent(this, LoginActivity.class);
        loginIntent.putExtra("loginJumpType", LoginJumpType.MAIN);
        startActivity(loginIntent);
    }

    @Override
    public void logoutFail() {
        // Same steps as logoutSuccess, so a failed server logout still ends the session on the
        // device.
        this.loadingDialog.dismiss();
        Intent intent = new Intent(this, LocationService.class);
        mContext.stopService(intent);
        ActivityStackManager.getManager().finishAllActivity();
        ActivityStackManager.getManager().exitApp(mContext);

        Intent loginIntent = new Intent(this, LoginActivity.class);
        loginIntent.putExtra("loginJumpType", LoginJumpType.MAIN);
        startActivity(loginIntent);
    }
}
