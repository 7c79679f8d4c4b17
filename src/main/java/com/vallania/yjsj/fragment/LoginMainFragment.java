/*
 * Runs a two-step phone login screen. The user enters a phone number and taps next, and the
 * presenter looks up the account. Depending on the result, the fragment either reveals the
 * password row and login button in place, or adds a phone-login fragment on the back stack. The
 * presenter reports back through getUserInfoSuccess, loginSuccess, showLoading and showToast. The
 * fetched account and the number it was fetched for are kept in userInfo and afterPhone, so the
 * phone watcher can decide when the password step stays visible. Login success is forwarded to
 * whatever listener was set through setLoginListener.
 */
package com.vallania.yjsj.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallania.yjsj.ForgetPwordActivity;
import com.vallania.yjsj.LoginActivity;
import com.vallania.yjsj.R;
import com.vallania.yjsj.WebViewActivity;
import com.vallania.yjsj.base.BaseFragment;
import com.vallania.yjsj.base.ILoginListener;
import com.vallania.yjsj.bean.AppConfigInfo;
import com.vallania.yjsj.bean.UserInfo;
import com.vallania.yjsj.presenter.LoginMainPresent;
import com.vallania.yjsj.utils.ExamineStatues;
import com.vallania.yjsj.utils.Utils;
import com.vallania.yjsj.view.ILoginMainView;
import com.vallania.yjsj.widget.SearchEditText;
import com.vallania.yjsj.widget.iosdialog.AlertDialog;

import java.util.Date;
import java.util.List;

public class LoginMainFragment extends BaseFragment implements ILoginMainView,ILoginListener {
    @BindView(R.id.userphone_edtxt)
    SearchEditText userphone_edtxt;
    @BindView(R.id.login_password_layout)
    LinearLayout login_password_layout;
    @BindView(R.id.userpass_edtxt)
    SearchEditText userpass_edtxt;
    @BindView(R.id.togglePwd_layout)
    LinearLayout togglePwd_layout;
    @BindView(R.id.togglePwd)
    ToggleButton togglePwd;
    @BindView(R.id.acclogin_user_check)
    CheckBox acclogin_user_check;
    @BindView(R.id.acclogin_forget_txt)
    TextView acclogin_forget_txt;
    @BindView(R.id.login_main_next_btn)
    Button login_main_next_btn;
    @BindView(R.id.login_main_login_btn)
    Button login_main_login_btn;
    /**
     * Created in initAllMembersView with the host activity cast to LoginActivity, so this fragment
     * must be hosted by that activity.
     */
    private LoginMainPresent loginMainPresent;
    /**
     * Account from the last lookup; null until getUserInfoSuccess first runs, and the phone
     * watcher checks for that.
     */
    private UserInfo userInfo;
    /**
     * Phone text captured in openMian, i.e. the number userInfo belongs to; the phone watcher
     * compares the field against it.
     */
    private String afterPhone="";
    /**
     * May stay null; loginSuccess checks before forwarding.
     */
    private ILoginListener loginListener;

    public void setLoginListener(ILoginListener loginListener) {
        this.loginListener = loginListener;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_login_main;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        loginMainPresent = new LoginMainPresent(this, (LoginActivity) getActivity());

        // Prefills the stored account before setListener adds the phone watcher, so this prefill
        // does not run the watcher.
        userphone_edtxt.setText(preferencesService.getAccount());
        initTitle();
        setListener();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void setListener() {
        //监听密码是否不可见
        togglePwd.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                // Checked means the password is shown as plain text; unchecked masks it again.
                userpass_edtxt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                userpass_edtxt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // Puts the cursor back at the end of the text after the transformation changes.
            userpass_edtxt.setSelection(userpass_edtxt.getText().toString().length());
        });
        // Tapping the surrounding layout flips the toggle, which in turn runs the checked-change
        // listener above.
        togglePwd_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isChecked = togglePwd.isChecked();
                if(isChecked){
                    togglePwd.setChecked(false);
                }else{
                    togglePwd.setChecked(true);
                }
            }
        });
        userpass_edtxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The show/hide control is visible only while there is password text; INVISIBLE
                // keeps its space in the row.
                if(editable.toString().length()>0){
                    togglePwd_layout.setVisibility(View.VISIBLE);
                }else{
                    togglePwd_layout.setVisibility(View.INVISIBLE);
                }
            }
        });
        userphone_edtxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any text shorter than 11 characters returns to the next step; hidePassLayout
                // empties the password, which also hides the toggle through the password watcher.
                if(editable.toString().length()<11){
                    hidePassLayout();
                }else{
                    String phone = editable.toString();
                    // The password step comes back only when the text again equals the number
                    // whose account was fetched (afterPhone) and that account has a password;
                    // any other number resets to the "next" step. Before the first lookup
                    // userInfo is null and nothing is shown.
                    if(userInfo!=null) {
                        if (phone.equals(afterPhone) && userInfo.isHasPassword()) {
                            showPassLayout();
                        } else {
                            hidePassLayout();
                        }
                    }
                }
            }
        });
    }


    //初始化titile
    private void initTitle() {
        // Hides the shared title bar's title, back button and bottom line, all looked up from
        // mRootView.
        TextView titile = mRootView.findViewById(R.id.app_title_txt);
        titile.setText(getString(R.string.login_title));
        titile.setVisibility(View.GONE);
        ImageView app_title_left_btn = mRootView.findViewById(R.id.app_title_left_btn);
        app_title_left_btn.setVisibility(View.GONE);
        View app_bottom_line = mRootView.findViewById(R.id.app_bottom_line);
        app_bottom_line.setVisibility(View.GONE);
    }

    /**
     * ButterKnife binds this to the four views; each branch returns early with a toast on the
     * first failing check.
     */
    @OnClick({R.id.acclogin_forget_txt, R.id.login_main_next_btn, R.id.login_main_login_btn,R.id.acclogin_userNotice_txt})
    public void onClick(View view) {
        switch (view.getId()) {
            //忘记密码
            case R.id.acclogin_forget_txt:
                Intent intent = new Intent(getContext(), ForgetPwordActivity.class);
                intent.putExtra("phone", userphone_edtxt.getText().toString());
                startActivity(intent);
                break;
            //下一步
            case R.id.login_main_next_btn:

                String phone = userphone_edtxt.getText().toString();
                // Utils.isMobileNO decides the format; the agreement checkbox must also be ticked
                // before the lookup starts.
                if (!Utils.isMobileNO(phone)) {
                    Utils.shortToast(getContext(), getString(R.string.login_hint_phone));
                    return;
                }
                if(!acclogin_user_check.isChecked()){
                    Utils.shortToast(getContext(), getString(R.string.login_hint_notice));
                    return;
                }
                // The presenter answers through this fragment's view callbacks, e.g.
                // getUserInfoSuccess.
                loginMainPresent.getAccountInfo(phone);
                break;
            //登陆
            case R.id.login_main_login_btn:
                String phonenum = userphone_edtxt.getText().toString();
                // Empty and too-short passwords get different messages; a 7-character password
                // passes the first check and fails the second.
                if (TextUtils.isEmpty(userpass_edtxt.getText().toString())) {
                    Utils.shortToast(getContext(), getString(R.string.login_hint_password));
                    return;
                }
                if(userpass_edtxt.getText().toString().length()<8){
                    Utils.shortToast(getContext(), getString(R.string.login_hint_password8));
                    return;
                }
                if(!acclogin_user_check.isChecked()){
                    Utils.shortToast(getContext(), getString(R.string.login_hint_notice));
                    return;
                }
                loginMainPresent.login(phonenum, userpass_edtxt.getText().toString());
                break;

            case R.id.acclogin_userNotice_txt:
                // Nothing opens when no terms entry has this key; the URL gets the current time in
                // milliseconds appended as a time query parameter.
                AppConfigInfo.TermsBean appConfig = getAppConfig("yonghufuwuxieyi");
                if(appConfig!=null){
                    WebViewActivity.openActivity(getActivity(),appConfig.getName(),appConfig.getUrl()+"?time="+new Date().getTime());
                }
                break;
        }
    }

    /**
     * Linear search over the cached config's terms; returns the first entry whose key equals key,
     * or null when none match.
     */
    private AppConfigInfo.TermsBean getAppConfig(String key) {
        AppConfigInfo.TermsBean termsBean = null;
        AppConfigInfo appConfigInfo = preferencesService.getAppConfig();
        List<AppConfigInfo.TermsBean> terms = appConfigInfo.getTerms();
        for(AppConfigInfo.TermsBean item:terms){
            if(key.equals(item.getKey())){
                termsBean = item;
                break;
            }
        }
        return termsBean;
    }

    @Override
    public void showLoading() {
        // loadingDialog comes from BaseFragment; showToast, getUserInfoSuccess and loginSuccess
        // dismiss it.
        loadingDialog.show();
    }

    @Override
    public void showToast(String msg) {
        // Any message shown through the view interface also ends the loading state, so the dialog
        // is dismissed before the toast.
        loadingDialog.dismiss();
        Utils.shortToast(getActivity(), msg);
    }

    /**
     * Switches to the password step: password row and forgot link shown, next button swapped for
     * the login button; hidePassLayout reverses each of these.
     */
    public void showPassLayout() {
        login_password_layout.setVisibility(View.VISIBLE);
        acclogin_forget_txt.setVisibility(View.VISIBLE);
        login_main_next_btn.setVisibility(View.GONE);
        login_main_login_btn.setVisibility(View.VISIBLE);
    }

    public void hidePassLayout() {
        //清空文本框中的密码
        userpass_edtxt.setText("");
        login_password_layout.setVisibility(View.GONE);
        acclogin_forget_txt.setVisibility(View.GONE);
        login_main_next_btn.setVisibility(View.VISIBLE);
        login_main_login_btn.setVisibility(View.GONE);
    }

    @Override
    public void getUserInfoSuccess(UserInfo userInfo) {
        loadingDialog.dismiss();
        this.userInfo = userInfo;
        if(userInfo.getDriver()==null){
            openMian();
            return;
        }
        if(ExamineStatues.LOCK.equals(userInfo.getDriver().getStatus())){
            String serviceTel = getServiceTel();

            new AlertDialog(getActivity()).builder()
                    .setTitle("账号已被停用")
                    .setMsg("若有疑问请联系："+serviceTel)
                    .setPositiveButton("拨打客服电话", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Utils.callToServer(getActivity());

                        }
                    })
                    .setNegativeButton("好的")
                    .show();
            return;
        }
        openMian();

    }

    //跳转到登陆
    private void openMian() {
        // Records the current phone in afterPhone for the phone watcher. An account with a
        // password continues on this screen. Otherwise a PhoneLoginFragment is added over
        // login_content_layout with the phone in its arguments, on the back stack so Back returns
        // here.
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("phone",userphone_edtxt.getText().toString());
        afterPhone = userphone_edtxt.getText().toString();
        if(userInfo.isHasPassword()){
            showPassLayout();
        }else {
            PhoneLoginFragment phoneLoginFragment = new PhoneLoginFragment();
            // Passes this fragment as the listener, so the phone-login fragment's success can
            // reach this class's loginSuccess.
            phoneLoginFragment.setLoginListener(this);
            phoneLoginFragment.setArguments(bundle);
            transaction.add(R.id.login_content_layout, phoneLoginFragment);
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }

    private String getServiceTel() {
        // Keeps its initial value when the stored config has no app section.
        String serverPhone = "";
        AppConfigInfo appConfigInfo = preferencesService.getAppConfig();
        if(appConfigInfo.getApp()!=null){
            serverPhone = appConfigInfo.getApp().getServiceTel();
        }
        return serverPhone;
    }

    @Override
    public void loginSuccess() {
        // Forwarded only when a listener was set.
        loadingDialog.dismiss();
        if(loginListener!=null){
            loginListener.loginSuccess();
        }
    }
}
