/*
 * Hosts the login flow: it wipes any stored user, shows LoginMainFragment, and acts as that
 * fragment's listener. When loginSuccess fires, it reads the user the fragment has stored, records
 * the account and first-login state, registers a push alias, and decides where to go next.
 * Navigation happens only when the caller passed LoginJumpType.MAIN, and each path that leaves for
 * MainActivity or the first-setting screen posts a LoginEvent first. Pressing back clears the
 * token and user and closes every activity.
 */
package com.vallania.yjsj;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.google.gson.Gson;
import com.vallania.yjsj.base.ActivityStackManager;
import com.vallania.yjsj.base.BaseFragmentActivity;
import com.vallania.yjsj.base.ILoginListener;
import com.vallania.yjsj.base.event.LoginEvent;
import com.vallania.yjsj.bean.UserInfo;
import com.vallania.yjsj.fragment.LoginMainFragment;
import com.vallania.yjsj.receiver.TagAliasOperatorHelper;
import com.vallania.yjsj.utils.LoginJumpType;
import com.vallania.yjsj.utils.Md5Util;
import com.vallania.yjsj.utils.Utils;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseFragmentActivity implements ILoginListener {


    @Override
    protected int getContentViewId() {
        return R.layout.activity_login;
    }


    @Override
    protected void initBundleData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //清空之前的用户信息
        preferencesService.cleanUserInfo();

        // The fragment is given this activity as its login listener before it is added, so
        // loginSuccess can be called once the login completes.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        LoginMainFragment loginMainFragment = new LoginMainFragment();
        loginMainFragment.setLoginListener(this);
        fragmentTransaction.add(R.id.login_content_layout,loginMainFragment).commit();

    }

    @Override
    public void loginSuccess() {
        Gson gson = new Gson();
        // loginSuccess expects the fragment to have already saved the user JSON, because onCreate
        // cleared it before the fragment was shown.
        UserInfo userInfo = gson.fromJson(preferencesService.getUserInfo(),UserInfo.class);
        preferencesService.saveAccount(userInfo.getPhone());
        // The login counts as a first login unless a driver record exists with a count above zero:
        // a count of 3 saves false, while a count of 0 or no driver saves true.
        if (userInfo.getDriver() != null) {
            //不是首次登陆
            if (userInfo.getDriver().getCount() > 0) {
                preferencesService.saveFirstLogin(false);
            } else {
                //是首次登陆
                preferencesService.saveFirstLogin(true);
            }
        } else {
            //是首次登陆
            preferencesService.saveFirstLogin(true);
        }
        // Each login starts with the work state off.
        preferencesService.saveIsWork(false);
        //推送订阅手机+msgId
        String alias = userInfo.getPhone() + Utils.getDriverMsgId();
        // The alias is the phone joined with the driver message id, then hashed by
        // Md5Util.encrypt, so the raw phone number is not used as the alias.
        setAlias(Md5Util.encrypt(alias));
        // 执行登陆之后的跳转
        LoginJumpType loginJumpType = (LoginJumpType) getIntent().getSerializableExtra("loginJumpType");
        // For any other jump type, or none, nothing is opened and this activity stays on screen.
        if (LoginJumpType.MAIN == loginJumpType) {
            // The extra setup screen is shown only when isFillFullInfo is true and the password or
            // the user info is still missing; in every other case the main screen opens.
            if (userInfo.isFillFullInfo()) {
                if (userInfo.isHasPassword() && userInfo.isHasUserinfo()) {
                    openMainActivity();
                } else {
                    EventBus.getDefault().post(new LoginEvent());
                    Intent intent = new Intent(this, UserFirstSettingActivity.class);
                    startActivity(intent);
                    // Finishing here means back from the setup screen cannot return to login.
                    finish();
                }
            } else {
                openMainActivity();
            }

        }

    }

    private void openMainActivity() {
        // orderNo is forwarded only when it is non-empty, so a missing or blank extra opens
        // MainActivity without it.
        String orderNo = null;
        EventBus.getDefault().post(new LoginEvent());
        if (getIntent().hasExtra("orderNo")) {
            orderNo = getIntent().getStringExtra("orderNo");
        }
        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
        if (!TextUtils.isEmpty(orderNo)) {
            intent.putExtra("orderNo", orderNo);
        }
        startActivity(intent);
        // Every activity except MainActivity is cleared, including this login screen.
        ActivityStackManager.getManager().finishAllActivityExceptMainActivity();
    }


    /**
     * 设置推送别名
     */
    private void setAlias(String alias) {
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = 2;
        // The shared sequence is incremented before use, so each alias request gets its own
        // sequence number to pass to handleAction.
        TagAliasOperatorHelper.sequence++;
        tagAliasBean.alias = alias;
        tagAliasBean.isAliasAction = true;
        TagAliasOperatorHelper.getInstance().handleAction(this, TagAliasOperatorHelper.sequence, tagAliasBean);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // Only the first back event clears the session; repeats from a held key fall through to
        // the default handling.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
            preferencesService.saveToken("");
            preferencesService.saveUserInfo("");
            ActivityStackManager.getManager().finishAllActivity();
            // Returning true consumes the key, so the normal back behaviour does not also run
            // after every activity has been finished.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
