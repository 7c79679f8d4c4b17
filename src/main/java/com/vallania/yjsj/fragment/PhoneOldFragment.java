/*
 * First step of the phone-change flow: takes the user's current number, checks its format and asks
 * the presenter for a verification code. When the presenter reports success through
 * getOldPhoneCodeSuccess, the loading dialog is closed and PhoneOldCodeFragment is opened with the
 * returned number via the hosting PhoneChangeActivity, which the presenter also receives in
 * onCreate.
 */
package com.vallania.yjsj.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.vallania.yjsj.PhoneChangeActivity;
import com.vallania.yjsj.R;
import com.vallania.yjsj.base.BaseFragment;
import com.vallania.yjsj.presenter.PhoneOldPresent;
import com.vallania.yjsj.utils.Utils;
import com.vallania.yjsj.view.IPhoneOldView;
import com.vallania.yjsj.widget.SearchEditText;

public class PhoneOldFragment extends BaseFragment implements IPhoneOldView {
    PhoneOldPresent mPresent;
    @BindView(R.id.phone_tv)
    SearchEditText mPhoneTv;
    Unbinder unbinder;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_phone_old;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresent = new PhoneOldPresent(this, (PhoneChangeActivity) getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

    }


    @OnClick({R.id.getcode_button})
    public void onClick() {
        // Concatenating with "" turns the field text into a String; a number that fails
        // Utils.isMobileNO only shows the hint toast and sends nothing.
        String phone = mPhoneTv.getText() + "";
        if (!Utils.isMobileNO(phone)) {
            Utils.shortToast(getContext(), getString(R.string.login_hint_phone));
            return;
        }
        //获取验证码
        mPresent.getOldPhoneCode(phone);

    }

    @Override
    public void getOldPhoneCodeSuccess(String phone) {
        loadingDialog.dismiss();
        PhoneChangeActivity activity = (PhoneChangeActivity) getActivity();
        // The number passed on is the one reported back to getOldPhoneCodeSuccess, not one read
        // again from the input field.
        PhoneOldCodeFragment codeFragment = PhoneOldCodeFragment.newInstance(phone);
        activity.addOrShowFragment(this, codeFragment);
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
}
