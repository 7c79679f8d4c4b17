/*
 * Lets the user enter the new phone number in the phone-change flow and asks the presenter for a
 * verification code for it. newInstance stores the previous number in the arguments,
 * initAllMembersView reads it back, and getNewPhoneCodeSuccess passes both numbers to
 * PhoneNewCodeFragment through the hosting PhoneChangeActivity. The presenter gets that activity
 * in onCreate, so the fragment has to be hosted by PhoneChangeActivity or the casts fail. The
 * loading dialog is shown in showLoading and dismissed in both the success and the toast
 * callbacks.
 */
package com.vallania.yjsj.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.vallania.yjsj.PhoneChangeActivity;
import com.vallania.yjsj.R;
import com.vallania.yjsj.base.BaseFragment;
import com.vallania.yjsj.presenter.PhoneNewPresent;
import com.vallania.yjsj.utils.Utils;
import com.vallania.yjsj.view.IPhoneNewView;

public class PhoneNewFragment extends BaseFragment implements IPhoneNewView {
    PhoneNewPresent mPresent;
    @BindView(R.id.phone_tv)
    EditText mPhoneTv;
    Unbinder unbinder;
    private String mPrePhone;

    @Override
    public int getContentViewId() {
        // Uses the same layout as PhoneOldFragment; only the hint and title set in
        // initAllMembersView make the two screens look different.
        return R.layout.fragment_phone_old;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresent = new PhoneNewPresent(this, (PhoneChangeActivity) getActivity());
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        mPhoneTv.setHint("输入新手机号码");
        ((PhoneChangeActivity) getActivity()).setTitle("新号码设置");
        if (getArguments() != null) {
            // mPrePhone stays null when the fragment was built without arguments, and that null is
            // then passed on to PhoneNewCodeFragment.
            mPrePhone = getArguments().getString("prePhone");
        }
    }

    @OnClick({R.id.getcode_button})
    public void onClick() {
        // Concatenating with "" turns the Editable into a String before validation; a number that
        // fails the check only shows a toast, and no request is made.
        String phone = mPhoneTv.getText() + "";
        if (!Utils.isMobileNO(phone)) {
            Utils.shortToast(getContext(), getString(R.string.login_hint_phone));
            return;
        }
        //获取验证码
        mPresent.getNewPhoneCode(phone);
    }

    @Override
    public void getNewPhoneCodeSuccess(String phone) {
        loadingDialog.dismiss();
        PhoneChangeActivity activity = (PhoneChangeActivity) getActivity();
        PhoneNewCodeFragment newFragment = PhoneNewCodeFragment.newInstance(phone, mPrePhone);
        activity.addOrShowFragment(this, newFragment);
    }


    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void showToast(String msg) {
        loadingDialog.dismiss();
        Utils.shortToast(getActivity(), msg);
    }

    public static PhoneNewFragment newInstance(String prePhone) {
        PhoneNewFragment newFragment = new PhoneNewFragment();
        Bundle data = new Bundle();
        data.putString("prePhone", prePhone);
        newFragment.setArguments(data);
        return newFragment;
    }
}
