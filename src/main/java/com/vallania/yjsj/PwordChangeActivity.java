/*
 * Lets a signed-in user change the login password: the confirm button checks the new and old
 * entries on the device and passes them to PwordChangePresent, which reports back through the
 * IPwordChangeView callbacks. showLoading opens the shared loadingDialog, and both showToast and
 * changePassSuccess dismiss it, so every reported outcome closes it. On success the user confirms
 * a dialog that clears the stored user info, closes the activity stack and starts LoginActivity.
 * The reset link instead opens ForgetPwordActivity with the stored phone number and type "change".
 */
package com.vallania.yjsj;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.vallania.yjsj.base.ActivityStackManager;
import com.vallania.yjsj.base.BaseActivity;
import com.vallania.yjsj.bean.UserInfo;
import com.vallania.yjsj.presenter.PwordChangePresent;
import com.vallania.yjsj.utils.LoginJumpType;
import com.vallania.yjsj.utils.Utils;
import com.vallania.yjsj.view.IPwordChangeView;
import com.vallania.yjsj.widget.PwdEditText;
import com.vallania.yjsj.widget.iosdialog.AlertDialog;

public class PwordChangeActivity extends BaseActivity implements IPwordChangeView {


    private PwordChangePresent pwordChangePresent;

    @BindView(R.id.change_pwd_oldpwd_ed)
    PwdEditText mOldpwdEd;
    @BindView(R.id.change_pwd_newpwd_ed)
    PwdEditText mNewPwdEd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle("修改登录密码");
        // The presenter gets this activity as both context and view, so its results arrive in the
        // view callbacks below.
        pwordChangePresent = new PwordChangePresent(this,this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_pwd_change;
    }


    @Override
    protected void initBundleData() {


    }



    @OnClick({R.id.change_pwd_confirm_btn, R.id.change_pwd_reset_tv})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.change_pwd_confirm_btn:
                // Checks run in the order new-empty, new-format, old-empty, and the first failure
                // shows a toast and returns before the presenter is called; for example "abc123"
                // passes the empty check but fails length < 8.
                String newPass = mNewPwdEd.getText().toString();
                String oldPass = mOldpwdEd.getText().toString();
                if(TextUtils.isEmpty(newPass)){
                    Utils.shortToast(PwordChangeActivity.this, getString(R.string.forget_hint_pass));
                    return;
                }
                if(newPass.length() < 8 || !Utils.isPassword(newPass)){
                    Utils.shortToast(PwordChangeActivity.this, getString(R.string.set_pwd_hint));
                    return;
                }
                if(TextUtils.isEmpty(oldPass)){
                    Utils.shortToast(PwordChangeActivity.this, getString(R.string.set_pwd_hint));
                    return;
                }
                // Argument order is new password first, then old.
                pwordChangePresent.changePassWord(newPass,oldPass);
                break;
            case R.id.change_pwd_reset_tv:
                Intent intent = new Intent(mContext, ForgetPwordActivity.class);
                // Parses the stored user info JSON to read its phone number, so this path needs a
                // saved user record.
                intent.putExtra("phone",new Gson().fromJson(preferencesService.getUserInfo(), UserInfo.class).getPhone());
                intent.putExtra("type","change");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void showToast(String msg) {
        Utils.shortToast(mContext,msg);
        loadingDialog.dismiss();
    }

    @Override
    public void changePassSuccess() {
        loadingDialog.dismiss();
        new AlertDialog(mContext).builder()
                .setMsg("密码重置成功，请重新登录")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clears the stored user info, ends every activity in the stack, then
                        // starts LoginActivity with LoginJumpType.MAIN as its jump type.
                        preferencesService.cleanUserInfo();
                        ActivityStackManager.getManager().finishAllActivity();
                        ActivityStackManager.getManager().exitApp(mContext);
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        intent.putExtra("loginJumpType",LoginJumpType.MAIN);
                        startActivity(intent);
                    }
                }).show();
    }
}
