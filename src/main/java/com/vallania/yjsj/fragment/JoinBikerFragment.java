/*
 * Runs the biker-application screen: it sets up the title bar, and a tap on the authentication
 * button asks the presenter built in onCreate to submit the application. The presenter reports
 * back through the view callbacks. showLoading opens the shared loading dialog, showToast closes
 * it and shows a message, and applyBikerSuccess closes it and stacks the completion fragment over
 * the container with a back-stack entry.
 */
package com.vallania.yjsj.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallania.yjsj.R;
import com.vallania.yjsj.base.BaseFragment;
import com.vallania.yjsj.base.BaseFragmentActivity;
import com.vallania.yjsj.presenter.JoinBikerPresent;
import com.vallania.yjsj.utils.Utils;
import com.vallania.yjsj.view.IJoinBikerView;

/**
 * 加盟骑士fragment
 */

public class JoinBikerFragment extends BaseFragment implements IJoinBikerView{
    JoinBikerPresent joinBikerPresent;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created in onCreate, before the view exists, so it is ready by the time
        // the button can be clicked; the cast requires the host activity to be a
        // BaseFragmentActivity.
        joinBikerPresent = new JoinBikerPresent(this,(BaseFragmentActivity)getActivity());
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_joinbiker;
    }

    @BindView(R.id.joinBiker_authentication_btn)
    Button joinBiker_authentication_btn;
    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        initTitle();
    }
    private void initTitle() {
        TextView titile = mRootView.findViewById(R.id.app_title_txt);
        titile.setText(getString(R.string.joinbiker_title));

        ImageView back_btn = mRootView.findViewById(R.id.app_title_left_btn);
        // The back arrow uses the activity's normal Back handling rather than finishing, so a
        // stacked fragment is popped before the activity closes.
        back_btn.setOnClickListener((View view)->{
            getActivity().onBackPressed();
        });
    }

    @OnClick(R.id.joinBiker_authentication_btn)
    public void onClick() {
        //请求骑士身份认证
        joinBikerPresent.applyBiker();

    }

    @Override
    public void applyBikerSuccess() {
        loadingDialog.dismiss();
       //跳转完成页面
        JoinBikerCompleteFragment joinBikerCompleteFragment = new JoinBikerCompleteFragment();
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // add rather than replace keeps this form underneath the completion page, and
        // addToBackStack(null) lets Back remove the completion page and show the form again.
        transaction.add(R.id.joinBiker_fragment,joinBikerCompleteFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void showToast(String msg) {
        loadingDialog.dismiss();
        Utils.shortToast(getActivity(),msg);
    }
}
