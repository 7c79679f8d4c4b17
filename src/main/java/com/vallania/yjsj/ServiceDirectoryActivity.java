/*
 * Service directory screen that opens terms pages, the rates screen, feedback, or a call to the
 * service line. For the two terms entries, the click sets mKey, and getAppConfig scans the stored
 * config's terms for the first entry with that key. The found page opens in WebViewActivity, and
 * nothing happens if none matches. The call button uses the same CALL_PHONE permission check as
 * the service center.
 */
package com.vallania.yjsj;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;

import com.vallania.yjsj.base.BaseActivity;
import com.vallania.yjsj.bean.AppConfigInfo;
import com.vallania.yjsj.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class ServiceDirectoryActivity extends BaseActivity {
    private static final int CALL_PHONE_STATE = 1002;
    private List<AppConfigInfo.TermsBean> mTerms = new ArrayList<>();
    /**
     * Key of the terms entry to look up; each terms case sets it right before calling
     * getAppConfig, which reads it.
     */
    private String mKey ="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle();
    }
    private void initTitle() {
        TextView titile = findViewById(R.id.app_title_txt);
        titile.setText(getString(R.string.service_directory));
        ImageView app_title_left_btn = findViewById(R.id.app_title_left_btn);
        app_title_left_btn.setOnClickListener(v -> finish());
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_service_directory;
    }

    @Override
    protected void initBundleData() {

    }

    @OnClick({R.id.rl_user_agreement,R.id.rl_rates,R.id.rl_cancel_rules,R.id.sd_btn_feedback,R.id.sd_btn_call})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_cancel_rules://取消规则
                // Key of the cancel-rules entry in the config's terms list.
                mKey = "huodiyundanchangjianwenti";
                AppConfigInfo.TermsBean cancelRules = getAppConfig();
                if (cancelRules != null) {
                    // Appends the current time in milliseconds as a time parameter, so each open
                    // requests a different URL: a url u becomes u?time=<millis>.
                    WebViewActivity.openActivity(mContext,cancelRules.getName(),cancelRules.getUrl() + "?time=" + new Date().getTime());
                }
                break;
            case R.id.rl_rates:
                Intent intent = new Intent(this, ShoufeiBiaoZhunActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_user_agreement:
                mKey = "yonghufuwuxieyi";
                AppConfigInfo.TermsBean userAgreement = getAppConfig();
                if (userAgreement != null) {
                    WebViewActivity.openActivity(mContext,userAgreement.getName(),userAgreement.getUrl() + "?time=" + new Date().getTime());
                }
                break;
            case R.id.sd_btn_feedback:
                startActivity(new Intent(mContext,FeedbackActivity.class));
                break;
            case R.id.sd_btn_call:
                // Dials only when CALL_PHONE is already granted; otherwise this tap only asks for
                // it, with request code CALL_PHONE_STATE.
                if (EasyPermissions.hasPermissions(this, Manifest.permission.CALL_PHONE)) {
                    Utils.callToServer(mContext);
                } else {
                    EasyPermissions.requestPermissions(this, "拨打电话需要您授予权限!", CALL_PHONE_STATE,
                            Manifest.permission.CALL_PHONE);
                }
                break;
            default:
                break;
        }
    }
    /**
     * Linear scan that returns the first term whose key equals mKey, or null when none matches or
     * the list is empty. mKey.equals is used, so a term with a null key is skipped. The config and
     * its terms list must be non-null.
     */
    private AppConfigInfo.TermsBean getAppConfig() {
        AppConfigInfo.TermsBean tb = null;
        AppConfigInfo appConfig = preferencesService.getAppConfig();
        List<AppConfigInfo.TermsBean> terms = appConfig.getTerms();
        for (AppConfigInfo.TermsBean termsBean : terms) {
            if (mKey.equals(termsBean.getKey())) {
                tb = termsBean;
                break;
            }
        }
        return tb;
    }
}
