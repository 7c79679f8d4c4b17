/*
 * Service center screen with three entry points: it opens ServiceDirectoryActivity or
 * FeedbackActivity, or places a call to the service line through Utils.callToServer. The call is
 * placed only when the CALL_PHONE permission is already held. Otherwise EasyPermissions asks for
 * it, using CALL_PHONE_STATE as the request code.
 */
package com.vallania.yjsj;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallania.yjsj.adapter.ServiceCenterQAAdapter;
import com.vallania.yjsj.base.BaseActivity;
import com.vallania.yjsj.utils.Utils;

import pub.devrel.easypermissions.EasyPermissions;

public class ServiceCenterActivity extends BaseActivity {

    /**
     * Request code passed to EasyPermissions for the CALL_PHONE request.
     */
    private static final int CALL_PHONE_STATE = 1002;
    @BindView(R.id.service_center_QA_recycle)
    RecyclerView service_center_QA_recycle;
    @BindView(R.id.service_center_QA_layout)
    LinearLayout service_center_QA_layout;
    ServiceCenterQAAdapter serviceCenterQAAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle();
    }

    /**
     * Title text and back button are set up by hand; the back button simply finishes the screen.
     */
    private void initTitle() {
        TextView titile = findViewById(R.id.app_title_txt);
        titile.setText(getString(R.string.service_center));
        ImageView app_title_left_btn = findViewById(R.id.app_title_left_btn);
        app_title_left_btn.setOnClickListener(v -> finish());
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_service_center;
    }

    private void initQA() {
    }

    @Override
    protected void initBundleData() {

    }

    @OnClick({R.id.sc_btn_feedback, R.id.sc_btn_call,R.id.rl_service_directory})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_service_directory:
                startActivity(new Intent(mContext,ServiceDirectoryActivity.class));
                break;
            case R.id.sc_btn_feedback:
                startActivity(new Intent(mContext,FeedbackActivity.class));
                break;
            case R.id.sc_btn_call:
                // Only the already-granted path dials in this method; when the permission is
                // missing, this tap just raises the request with its rationale text.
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
}
