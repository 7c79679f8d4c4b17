/*
 * Shows why a driver or rider application was rejected and lets the user apply again.
 * initBundleData takes the UserInfo from the "userInfo" extra, and initTitle shows the driver's
 * comment, or else the rider's. The reapply button opens JoinDriverActivity or JoinBikerActivity
 * for result 1000, and an OK result closes this screen.
 */
package com.vallania.yjsj;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallania.yjsj.base.BaseActivity;
import com.vallania.yjsj.bean.UserInfo;

public class FailCauseActivity extends BaseActivity {

    @BindView(R.id.fc_title)
    TextView fcTitle;
    private UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_fail_cause;
    }

    @Override
    protected void initBundleData() {
        // Yields null when the extra is absent, and then no comment is shown and the reapply
        // button does nothing.
        userInfo = (UserInfo) getIntent().getSerializableExtra("userInfo");

    }


    private void initTitle() {
        TextView titile = findViewById(R.id.app_title_txt);
        titile.setText(getString(R.string.failCause));
        ImageView app_title_left_btn = findViewById(R.id.app_title_left_btn);
        app_title_left_btn.setOnClickListener(v -> finish());
        // Driver data is checked first, so when both are present the driver's comment is the one
        // shown.
        if (userInfo != null) {
            if (userInfo.getDriver() != null) {
                fcTitle.setText(userInfo.getDriver().getComments());
            } else if (userInfo.getRider() != null) {
                fcTitle.setText(userInfo.getRider().getComments());
            }
        }
    }

    @OnClick(R.id.fc_again_btn)
    public void onClick() {
        if (userInfo != null) {
            if (userInfo.getDriver() != null) {
                //司机
                Intent intent = new Intent(mContext, JoinDriverActivity.class);
                // Uses request code 1000, the value onActivityResult matches.
                startActivityForResult(intent, 1000);
            } else if (userInfo.getRider() != null) {
                Intent intent = new Intent(mContext, JoinBikerActivity.class);
                startActivityForResult(intent, 1000);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request 1000 closes the screen. A cancelled application keeps it
        // open.
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        }
    }
}
