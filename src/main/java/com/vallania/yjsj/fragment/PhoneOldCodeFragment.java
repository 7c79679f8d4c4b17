/*
 * Shows where the code for the current number was sent, runs a resend countdown and submits the
 * entered code to verify the old number. newInstance stores the number under "phone";
 * initAllMembersView reads it, wires the listeners and starts the timer at once. Completing the
 * code input calls changePhone, and tapping the countdown text restarts the timer and requests a
 * new code. On changePhoneSuccess the old number goes to PhoneNewFragment as its prePhone, which
 * moves the flow on to the new-number step.
 */
package com.vallania.yjsj.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.dalimao.corelibrary.VerificationCodeInput;
import com.vallania.yjsj.PhoneChangeActivity;
import com.vallania.yjsj.R;
import com.vallania.yjsj.base.BaseFragment;
import com.vallania.yjsj.presenter.PhoneOldCodePresent;
import com.vallania.yjsj.utils.MyCountTimer;
import com.vallania.yjsj.utils.Utils;
import com.vallania.yjsj.view.IPhoneOldCodeView;

public class PhoneOldCodeFragment extends BaseFragment implements IPhoneOldCodeView {


    PhoneOldCodePresent mPresent;
    @BindView(R.id.phone_tv)
    TextView mPhoneTv;
    @BindView(R.id.phone_input_code)
    VerificationCodeInput mInputCode;
    @BindView(R.id.phone_code_time)
    TextView mCodeTime;
    Unbinder unbinder;
    private MyCountTimer countTimer;
    private String mPhone;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_phone_old_code;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresent = new PhoneOldCodePresent(this, (PhoneChangeActivity) getActivity());
    }

    private void setListener() {
        // The listener receives the completed code and sends it with the stored number; mPhone is
        // assigned just after setListener returns, which is before any user input can run the
        // lambda.
        mInputCode.setOnCompleteListener(code -> mPresent.changePhone(this.mPhone, code));
        mCodeTime.setOnClickListener(v -> {
            // The countdown restarts before the request is sent, whether or not the request then
            // succeeds.
            countTimer.start();
            mPresent.getPhoneCode(mPhone);
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Sets the activity title again when this fragment is shown after being hidden, because
        // PhoneNewFragment replaces the title with its own.
        if (!hidden) {
            ((PhoneChangeActivity) getActivity()).setTitle(getString(R.string.change_phone));
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        setListener();
        // There is no null check here, so the fragment has to be created through newInstance;
        // otherwise getArguments() returns null and this line throws.
        mPhone = getArguments().getString("phone");
        mPhoneTv.setText("短信已发至 " + mPhone);
        countTimer = new MyCountTimer(mCodeTime, getResources().getColor(R.color.colorOranger), getResources().getColor(R.color.colorGray));
        countTimer.start();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void showToast(String msg) {
        loadingDialog.dismiss();
        // Enables the code input again so the user can enter another code after an error message.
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
        PhoneChangeActivity activity = (PhoneChangeActivity) getActivity();
        PhoneNewFragment newFragment = PhoneNewFragment.newInstance(this.mPhone);
        activity.addOrShowFragment(this, newFragment);
    }

    public static PhoneOldCodeFragment newInstance(String phone) {
        PhoneOldCodeFragment codeFragment = new PhoneOldCodeFragment();
        Bundle data = new Bundle();
        data.putString("phone", phone);
        codeFragment.setArguments(data);
        return codeFragment;
    }
}
