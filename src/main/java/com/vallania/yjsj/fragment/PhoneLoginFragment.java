/*
 * Runs the SMS login step for a phone number passed in the "phone" argument. When the view is set
 * up it starts the resend countdown and asks the presenter for a code; when every digit is entered
 * the presenter logs in with the phone and that code. Outcomes come back through the view
 * callbacks, and a successful login is passed on to the listener set by the host. Back is handled
 * on the fragment's own view by calling the activity's onBackPressed.
 */
package com.vallania.yjsj.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalimao.corelibrary.VerificationCodeInput;
import com.vallania.yjsj.LoginActivity;
import com.vallania.yjsj.R;
import com.vallania.yjsj.base.BaseFragment;
import com.vallania.yjsj.base.ILoginListener;
import com.vallania.yjsj.presenter.LoginbyPhonePresent;
import com.vallania.yjsj.utils.MyCountTimer;
import com.vallania.yjsj.utils.Utils;
import com.vallania.yjsj.view.ILoginbyPhoneView;

/**
 * 短信登录界面
 */
public class PhoneLoginFragment extends BaseFragment implements ILoginbyPhoneView{
    @BindView(R.id.phonelogin_num_txt)
    TextView phonelogin_num_txt;
    @BindView(R.id.phonelogin_code_Input)
    VerificationCodeInput phonelogin_code_Input;
    @BindView(R.id.lgoin_getcode_txt)
    TextView lgoin_getcode_txt;
    private LoginbyPhonePresent loginbyPhonePresent;
    private String phone;
    private MyCountTimer countTimer;
    /**
     * Optional; when it is null, a successful login only dismisses the loading dialog.
     */
    private ILoginListener loginListener;

    public void setLoginListener(ILoginListener loginListener) {
        this.loginListener = loginListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a LoginActivity, or this cast throws.
        loginbyPhonePresent=new LoginbyPhonePresent(this,(LoginActivity) getActivity());
        // Without arguments the phone stays null and is shown and sent as it is.
        if(getArguments()!=null)
            phone=getArguments().getString("phone");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The view must be focusable in touch mode and focused to receive key events at all.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener( new View.OnKeyListener() {
            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event ) {
                if( keyCode == KeyEvent.KEYCODE_BACK ) {
                    if(event.getAction() == KeyEvent.ACTION_DOWN) {
                        getActivity().onBackPressed();//退出Fragment
                        return true;
                    }
                }
                // Every key reaching this listener is consumed, including the back key's
                // ACTION_UP, so only the ACTION_DOWN triggers onBackPressed.
                return true;
            }
        } );
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_phonelogin;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        initTitle();
        phonelogin_num_txt.setText(phone);
        // The countdown drives the get-code text with orange and gray colors and the given suffix
        // string appended to the remaining time.
        countTimer=new MyCountTimer(lgoin_getcode_txt,getResources().getColor(R.color.colorOranger), getResources().getColor(R.color.colorGray),"后重试");
        setListener();
        //初始化时先开始计时，再获取验证码
        countTimer.start();
        loginbyPhonePresent.getCode(phone);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The countdown holds the code button; a new view starts its own countdown.
        countTimer.cancel();
    }

    private void initTitle() {
        ImageView back_btn = mRootView.findViewById(R.id.app_title_left_btn);
        back_btn.setOnClickListener(view -> getActivity().onBackPressed());
        mRootView.findViewById(R.id.app_bottom_line).setVisibility(View.GONE);
    }

    private void setListener() {
        phonelogin_code_Input.setOnCompleteListener(content -> {
            // Fires once all digits are entered and sends the code exactly as typed, with no check
            // here.
            loginbyPhonePresent.login(phone,content);
        });
    }

    @OnClick({R.id.lgoin_getcode_txt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lgoin_getcode_txt:
                // As at setup, the countdown starts before the request, so the button shows the
                // wait while the code is fetched.
                countTimer.start();
                loginbyPhonePresent.getCode(phone);
                break;
        }
    }


    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void showToast(String msg) {
        // Errors end the loading state before the message is shown.
        loadingDialog.cancel();
        // The code input locks itself when full; a refused code must be enterable again.
        phonelogin_code_Input.setEnabled(true);
        Utils.shortToast(getContext(),msg);
    }

    @Override
    public void getCodeSuccess() {

    }

    @Override
    public void getCodeError(String msg) {
        Utils.shortToast(getContext(),msg);
    }

    @Override
    public void loginSuccess() {
        // The dialog is closed before the listener runs, since the listener may leave this screen.
        loadingDialog.dismiss();
        if (loginListener != null)
        loginListener.loginSuccess();
    }
}
