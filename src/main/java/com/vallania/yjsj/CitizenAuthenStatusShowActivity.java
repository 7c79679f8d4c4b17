/*
 * Shows the outcome of the citizen real-name check held in the user profile saved in preferences.
 * initBundleData parses that profile's JSON into userInfo, and onCreate sets the title and calls
 * controlShow. controlShow picks either the success panel, with the name and ID number, or the
 * failure panel, with the rejection comment. The title back button closes the screen, and so does
 * any activity result that comes back.
 */
package com.vallania.yjsj;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.vallania.yjsj.base.BaseActivity;
import com.vallania.yjsj.bean.UserInfo;
import com.vallania.yjsj.utils.ExamineStatues;
import com.vallania.yjsj.utils.Utils;

public class CitizenAuthenStatusShowActivity extends BaseActivity {

    @BindView(R.id.app_title_bg)
    ImageView appTitleBg;
    @BindView(R.id.app_title_left_btn)
    ImageView appTitleLeftBtn;
    @BindView(R.id.app_title_left_txt)
    TextView appTitleLeftTxt;
    @BindView(R.id.app_title_txt)
    TextView appTitleTxt;
    @BindView(R.id.app_title_right_btn)
    ImageView appTitleRightBtn;
    @BindView(R.id.app_title_right_txt)
    TextView appTitleRightTxt;
    @BindView(R.id.content_layout)
    RelativeLayout contentLayout;
    @BindView(R.id.citizenauthen_statusShow_img)
    ImageView citizenauthenStatusShowImg;
    @BindView(R.id.citizenauthen_statusShow_status_text)
    TextView citizenauthenStatusShowStatusText;
    @BindView(R.id.citizenauthen_statusShow_name_text)
    TextView citizenauthenStatusShowNameText;
    @BindView(R.id.citizenauthen_statusShow_number_text)
    TextView citizenauthenStatusShowNumberText;
    @BindView(R.id.citizenauthen_statusShow_success_layout)
    LinearLayout citizenauthenStatusShowSuccessLayout;
    @BindView(R.id.citizenauthen_statusShow_fialresson_text)
    TextView citizenauthenStatusShowFialressonText;
    @BindView(R.id.citizenauthen_statusShow_agin_btn)
    Button citizenauthenStatusShowAginBtn;
    @BindView(R.id.citizenauthen_statusShow_fail_layout)
    LinearLayout citizenauthenStatusShowFailLayout;

    private UserInfo userInfo;
    private int requestCode = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title is set in code, so the shared title bar in the layout can serve several
        // screens.
        appTitleTxt.setText("实名认证");
        // controlShow needs userInfo loaded by initBundleData and the views bound before it runs.
        controlShow();
    }

    /**
     * Only two statuses change the screen: VALID fills the success panel and INVALID fills the
     * failure panel. Any other status leaves both panels as the layout inflated them.
     */
    public void controlShow() {
        // The null check comes first, so a profile with no citizen status never reaches the
        // comparison with VALID.
        if (userInfo.getCitizenStatus() != null && userInfo.getCitizenStatus() == ExamineStatues.VALID) {
            citizenauthenStatusShowImg.setBackgroundResource(R.drawable.citizenauthe_success_img);
            citizenauthenStatusShowStatusText.setText("实名认证成功");
            citizenauthenStatusShowSuccessLayout.setVisibility(View.VISIBLE);
            citizenauthenStatusShowFailLayout.setVisibility(View.GONE);
            // The success branch reads getCitizen(), so a VALID status is expected to come with
            // citizen details. The name and number are shown through Utils.getName and
            // Utils.getIdCardNum, not as raw values.
            citizenauthenStatusShowNameText.setText(Utils.getName(userInfo.getCitizen().getName()));
            citizenauthenStatusShowNumberText.setText(Utils.getIdCardNum(userInfo.getCitizen().getIdCardNum()));
        } else if (userInfo.getCitizenStatus() == ExamineStatues.INVALID) {
            citizenauthenStatusShowImg.setBackgroundResource(R.drawable.citizenauthe_fail_img);
            citizenauthenStatusShowStatusText.setText("实名认证失败");
            citizenauthenStatusShowSuccessLayout.setVisibility(View.GONE);
            citizenauthenStatusShowFailLayout.setVisibility(View.VISIBLE);
            // Falls back to an empty string when the profile holds no rejection comment.
            citizenauthenStatusShowFialressonText.setText(userInfo.getCitizen().getComments() != null ? userInfo.getCitizen().getComments() : "");
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_citizen_authen_status_show;
    }

    @Override
    protected void initBundleData() {
        // Rebuilds the profile from the JSON string that preferencesService stores. A fresh Gson
        // instance is made on each call.
        userInfo = new Gson().fromJson(preferencesService.getUserInfo(), UserInfo.class);
    }

    @OnClick({R.id.citizenauthen_statusShow_agin_btn, R.id.app_title_left_btn})
    public void clickBtn(View view) {
        switch (view.getId()) {
            case R.id.app_title_left_btn:
                // The title back button simply closes this screen.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes on any returned result, whatever its request code or result code.
        finish();
    }

}
