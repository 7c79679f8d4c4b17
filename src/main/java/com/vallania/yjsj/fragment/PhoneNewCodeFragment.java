/*
 * Confirms a phone number change with an SMS code. newInstance stores the new and previous numbers
 * as arguments, and the view setup reads them and starts the resend countdown without requesting a
 * code itself. A complete code is sent with both numbers to changeNewPhone. On success a dialog
 * confirms the change, and its button clears the stored session, resets the receive mode to
 * stopped, saves the new number as the account and returns to login.
 */
package com.vallania.yjsj.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.dalimao.corelibrary.VerificationCodeInput;
import com.vallania.yjsj.LoginActivity;
import com.vallania.yjsj.PhoneChangeActivity;
import com.vallania.yjsj.R;
import com.vallania.yjsj.base.ActivityStackManager;
import com.vallania.yjsj.base.BaseFragment;
import com.vallania.yjsj.presenter.PhoneNewCodePresent;
import com.vallania.yjsj.utils.LoginJumpType;
import com.vallania.yjsj.utils.MyCountTimer;
import com.vallania.yjsj.utils.Utils;
import com.vallania.yjsj.view.IPhoneNewCodeView;
import com.vallania.yjsj.widget.iosdialog.AlertDialog;

/**
 * 修改手机号验证码
 */
public class PhoneNewCodeFragment extends BaseFragment implements IPhoneNewCodeView {


    @BindView(R.id.phone_tv)
    TextView mPhoneTv;

    @BindView(R.id.phone_input_code)
    VerificationCodeInput mInputCode;

    @BindView(R.id.phone_code_time)
    TextView mCodeTime;
    Unbinder unbinder;
    PhoneNewCodePresent mPresent;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_phone_old_code;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a PhoneChangeActivity, or this cast throws.
        mPresent = new PhoneNewCodePresent(this, (PhoneChangeActivity) getActivity());

    }

    private void setListener() {
        // The listeners read mNewPhone and mPrePhone when they fire, not when they are registered,
        // so filling those fields after setListener in initAllMembersView still works.
        mInputCode.setOnCompleteListener(code -> {
            mPresent.changeNewPhone(mNewPhone, code, mPrePhone);
        });
        mCodeTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The countdown restarts before the code request, as on first display.
                countTimer.start();
                mPresent.getPhoneCode(mNewPhone);
            }
        });
    }

    private MyCountTimer countTimer;
    private String mNewPhone;
    private String mPrePhone;

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setListener();
        if (getArguments() != null) {
            mNewPhone = getArguments().getString("newPhone");
            mPrePhone = getArguments().getString("prePhone");
        }
        // Shows "null" after the prefix if the fragment was created without arguments, because
        // string concatenation turns a null field into that text.
        mPhoneTv.setText("短信已发至 " + mNewPhone);
        // This constructor takes no suffix text, unlike the one used on the login screen.
        countTimer = new MyCountTimer(mCodeTime, getResources().getColor(R.color.colorOranger), getResources().getColor(R.color.colorGray));
        //初始化时先开始计时
        countTimer.start();
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void showToast(String msg) {
        loadingDialog.dismiss();
        // Re-enables the code input so that a refused code can be typed again.
        mInputCode.setEnabled(true);
        Utils.shortToast(getActivity(), msg);
    }

    @Override
    public void getCodeSuccess() {
        loadingDialog.dismiss();
    }

    @Override
    public void changePhoneSuccess() {
        loadingDialog.dismiss();
        new AlertDialog(getActivity()).builder()
                .setMsg("新号码设置成功")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //清除 token 并退出
                        preferencesService.saveToken("");
                        preferencesService.saveUserInfo("");
                        // The stopped mode is stored so that the next login starts with order
                        // receiving off.
                        preferencesService.saveReciverOrderType(MainOrdersFragment.STOPRECIVE);
                        // The new number becomes the saved account before the session ends.
                        preferencesService.saveAccount(mNewPhone);
                        // All open activities are finished, then login starts with jump type MAIN,
                        // which tells it where to go after signing in.
                        ActivityStackManager.getManager().finishAllActivity();
                        ActivityStackManager.getManager().exitApp(getActivity());
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        intent.putExtra("loginJumpType", LoginJumpType.MAIN);
                        startActivity(intent);
                    }
                }).show();
    }

    /**
     * The argument keys here must match those read in initAllMembersView, or both numbers come
     * through as null.
     */
    public static PhoneNewCodeFragment newInstance(String newPhone, String prePhone) {
        PhoneNewCodeFragment fragment = new PhoneNewCodeFragment();
        Bundle args = new Bundle();
        args.putString("newPhone", newPhone);
        args.putString("prePhone", prePhone);
        fragment.setArguments(args);
        return fragment;
    }

}
