/*
 * Resets a password for the phone number passed in the intent: the user requests an SMS code,
 * enters it with a new password, and ForgetPwordPresent sends both. initBundleData reads the
 * "phone" extra and shows it masked by Utils.phoneStar; that stored phone is then used for every
 * code and reset request. A MyCountTimer drives the countdown on the get-code text and is stopped
 * early when the code request fails. On a successful reset the saved user info is cleared, the
 * activity stack is closed and the login screen is opened.
 */
package com.vallania.yjsj;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallania.yjsj.base.ActivityStackManager;
import com.vallania.yjsj.base.BaseFragmentActivity;
import com.vallania.yjsj.presenter.ForgetPwordPresent;
import com.vallania.yjsj.utils.LoginJumpType;
import com.vallania.yjsj.utils.MyCountTimer;
import com.vallania.yjsj.utils.Utils;
import com.vallania.yjsj.view.IForgetPwordView;
import com.vallania.yjsj.widget.PwdEditText;
import com.vallania.yjsj.widget.SearchEditText;
import com.vallania.yjsj.widget.iosdialog.AlertDialog;

/**
 * 忘记密码页面
 */

public class ForgetPwordActivity extends BaseFragmentActivity implements IForgetPwordView {
    @BindView(R.id.forget_phone_num_tv)
    TextView forgetPhoneNumTv;
    @BindView(R.id.forget_phone_num_txt)
    TextView forget_phone_num_txt;
    @BindView(R.id.forget_code_edtxt)
    SearchEditText forget_code_edtxt;
    @BindView(R.id.forget_getcode_txt)
    TextView forget_getcode_txt;
    @BindView(R.id.forget_newpass_edtxt)
    PwdEditText forget_newpass_edtxt;
    @BindView(R.id.forget_confirm_btn)
    Button forget_confirm_btn;
    private ForgetPwordPresent forgetPwordPresent;

    /**
     * Replaced in initBundleData by the intent extra; getStringExtra gives null when the extra is
     * absent.
     */
    private String phone = "";
    private String type = "";
    private MyCountTimer countTimer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle();
        forgetPwordPresent = new ForgetPwordPresent(this, this);
        // The timer gets the get-code text view, two colors and a background drawable; what it
        // shows on each tick is decided inside MyCountTimer.
        countTimer = new MyCountTimer(forget_getcode_txt, getResources().getColor(R.color.colorOranger),
                getResources().getColor(R.color.colorGray), R.drawable.shape_orange_s);
    }

    private void initTitle() {
        ImageView back_btn = findViewById(R.id.app_title_left_btn);
        back_btn.setOnClickListener(view -> finish());
        findViewById(R.id.app_bottom_line).setVisibility(View.GONE);
    }


    @OnClick({R.id.forget_confirm_btn, R.id.forget_getcode_txt})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forget_getcode_txt:
                // The countdown starts and the background turns gray before the request returns;
                // getResetCodeError cancels it if the request fails.
                countTimer.start();
                forget_getcode_txt.setBackgroundResource(R.drawable.shape_rectangle_gray);
                forgetPwordPresent.getresetCode(phone);
                break;
            case R.id.forget_confirm_btn:
                String code = forget_code_edtxt.getText().toString();
                String newPass = forget_newpass_edtxt.getText().toString();
                // Code checks run in order, empty first and then shorter than 6 characters; each
                // break leaves the switch, so the password check and the request are skipped.
                if (TextUtils.isEmpty(code)) {
                    Utils.shortToast(this, getString(R.string.forget_hint_code));
                    break;
                } else {
                    if (code.length() < 6) {
                        Utils.shortToast(this, getString(R.string.forget_hint_code6));
                        break;
                    }
                }
                // The password needs at least 8 characters and must pass Utils.isPassword; only
                // then is the reset sent with the stored phone, the code and the new password.
                if (newPass.length() < 8 || !Utils.isPassword(newPass)) {
                    Utils.shortToast(this, getString(R.string.set_pwd_hint));
                } else {
                    forgetPwordPresent.resetPassWord(phone, code, newPass);
                }
                break;
            default:
                break;

        }
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_forget_pword;
    }

    @Override
    protected void initBundleData() {
        phone = getIntent().getStringExtra("phone");
        forget_phone_num_txt.setText(Utils.phoneStar(phone));
        type = getIntent().getStringExtra("type");
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void showToast(String msg) {
        Utils.shortToast(mContext, msg);
        loadingDialog.dismiss();
    }

    @Override
    public void resetPassSuccess() {
        loadingDialog.dismiss();
        new AlertDialog(mContext).builder().setMsg("密码重置成功，请重新登录").setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saved user data is cleared and every activity finished before the login screen
                // is started with LoginJumpType.MAIN.
                preferencesService.cleanUserInfo();
                ActivityStackManager.getManager().finishAllActivity();
                ActivityStackManager.getManager().exitApp(mContext);
                Intent intent = new Intent(mContext, LoginActivity.class);
                intent.putExtra("loginJumpType", LoginJumpType.MAIN);
                startActivity(intent);
            }
        }).show();
    }

    @Override
    public void getResetCodeSuccess() {
        // The phone label becomes visible only after the code request succeeds.
        forgetPhoneNumTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void getResetCodeError(String msg) {
        // cancel stops the ticking, and the explicit onFinish call puts the text view straight
        // into whatever end state MyCountTimer sets when a countdown ends.
        countTimer.cancel();
        countTimer.onFinish();
        Utils.shortToast(mContext, msg);
    }
}
