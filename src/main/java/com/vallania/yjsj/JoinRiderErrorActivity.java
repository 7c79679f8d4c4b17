/*
 * Shows why a driver or rider certification was rejected and lets the user resubmit it. The intent
 * extra "flag" picks the role: "Driver" selects the driver path, and any other value, including a
 * missing one, selects the rider path. The title, the rejection text and the resubmit target all
 * branch on the same flag, and a successful resubmission is passed back to this activity's caller.
 */
package com.vallania.yjsj;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.vallania.yjsj.base.BaseActivity;
import com.vallania.yjsj.bean.UserInfo;

public class JoinRiderErrorActivity extends BaseActivity {

    @BindView(R.id.error_cause)
    TextView mCauseView;

    @BindView(R.id.error_title)
    TextView mTitleView;

    /**
     * Assigned only in initBundleData, and checked against "Driver" by onCreate and onClick.
     */
    private String mFlag;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_join_rider_error;
    }

    @Override
    protected void initBundleData() {
        mFlag = getIntent().getStringExtra("flag");
        Gson gson = new Gson();

        UserInfo info = gson.fromJson(preferencesService.getUserInfo(), UserInfo.class);
        // The rejection reason comes from the stored user JSON; if the user or the matching role
        // record is absent, the cause view keeps its layout text.
        if (info != null) {
            if ("Driver".equals(mFlag)) {
                if (info.getDriver() != null) {
                    mCauseView.setText(info.getDriver().getComments());
                }
            } else {
                if (info.getRider() != null) {
                    mCauseView.setText(info.getRider().getComments());
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads mFlag after super.onCreate; if it has not been assigned by then, it is null and
        // the rider titles are shown.
        if ("Driver".equals(mFlag)) {
            initTitle("车主认证");
            mTitleView.setText("车主认证失败");
        } else {
            initTitle("骑士认证");
            mTitleView.setText("骑士认证失败");
        }

    }

    /**
     * 重新提交认证
     */
    @OnClick(R.id.join_btn)
    public void onClick() {
        Intent intent;
        if ("Driver".equals(mFlag)) {
            intent = new Intent(mContext, JoinDriverActivity.class);
            // Both roles use request code 1000, and onActivityResult relies on this code.
            startActivityForResult(intent, 1000);
        } else {
            intent = new Intent(mContext, JoinBikerActivity.class);
            startActivityForResult(intent, 1000);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful resubmission closes this screen as well and reports RESULT_OK upward, so
        // the caller does not return to a stale rejection page; cancelled or failed results leave
        // it open.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            this.finish();
        }
    }
}
