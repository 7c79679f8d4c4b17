/*
 * Sets a password for the user: the button checks the entry and passes it to PwordSetPresent,
 * whose results come back through the IPwordSetView callbacks. On success the cached UserInfo JSON
 * is updated with hasPassword set to true and saved. A dialog then sends the user to login after
 * clearing the stored user info and closing all activities.
 */
package com.vallania.yjsj;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.vallania.yjsj.base.ActivityStackManager;
import com.vallania.yjsj.base.BaseActivity;
import com.vallania.yjsj.bean.UserInfo;
import com.vallania.yjsj.presenter.PwordSetPresent;
import com.vallania.yjsj.utils.LoginJumpType;
import com.vallania.yjsj.utils.Utils;
import com.vallania.yjsj.view.IPwordSetView;
import com.vallania.yjsj.widget.PwdEditText;
import com.vallania.yjsj.widget.iosdialog.AlertDialog;

public class PwordSetActivity extends BaseActivity implements IPwordSetView {

    @BindView(R.id.pwd_ed)
    PwdEditText mPwdEd;


    PwordSetPresent mPresent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresent = new PwordSetPresent(this,this);
        initTitle();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_set_pword;
    }

    /**
     * Builds the title bar by hand: sets the title text and makes the left button finish this
     * screen.
     */
    private void initTitle() {
        TextView titile = findViewById(R.id.app_title_txt);
        titile.setText(getString(R.string.set_pwd));
        ImageView app_title_left_btn = findViewById(R.id.app_title_left_btn);
        app_title_left_btn.setOnClickListener(v -> finish());
    }

    @Override
    protected void initBundleData() {

    }

    @OnClick(R.id.activity_set_btn)
    public void onClick() {
        String newPass = mPwdEd.getText().toString();

        // One combined check with one toast: empty, shorter than 8 characters, or rejected by
        // Utils.isPassword; "abcd1234" passes the length test and then depends on
        // Utils.isPassword.
        if(TextUtils.isEmpty(newPass)  || newPass.length() < 8 || !Utils.isPassword(newPass)){
            Utils.shortToast(this, getString(R.string.set_pwd_hint));
            return;
        }
        mPresent.setPassWord(newPass);
    }

    @Override
    public void setPwdSuccess() {
        loadingDialog.dismiss();
        // Read, modify and write back: the stored JSON is parsed, the flag set, and the object
        // serialized again, so the other parsed fields are saved along with it.
        UserInfo userInfo = new Gson().fromJson(preferencesService.getUserInfo(), UserInfo.class);
        userInfo.setHasPassword(true);
        preferencesService.saveUserInfo(new Gson().toJson(userInfo));
        new AlertDialog(mContext).builder()
                .setMsg("设置成功，请重新登录")
                .setPositiveButton("好的", v -> {
                    preferencesService.cleanUserInfo();
                    ActivityStackManager.getManager().finishAllActivity();
                    ActivityStackManager.getManager().exitApp(mContext);
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    intent.putExtra("loginJumpType", LoginJumpType.MAIN);
                    startActivity(intent);
                }).show();
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void showToast(String msg) {
        // Dismisses the loading dialog before the toast, so any message from the presenter also
        // ends the loading state.
        loadingDialog.dismiss();
        Utils.shortToast(mContext,msg);
    }
}
