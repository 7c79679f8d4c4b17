/*
 * Final page of the driver application. Once the view is built, it creates its presenter, asks it
 * to load the user's info, and sets the title. The back arrow and the confirm button both end the
 * hosting activity with RESULT_OK and an empty intent, so the caller learns only that the flow
 * finished. The loading and toast callbacks are empty, so progress and messages from the presenter
 * are not shown on this page.
 */
package com.vallania.yjsj.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallania.yjsj.JoinDriverActivity;
import com.vallania.yjsj.R;
import com.vallania.yjsj.base.BaseFragment;
import com.vallania.yjsj.base.IBaseView;
import com.vallania.yjsj.presenter.JoinDriverCompletePresent;

/**
 * 认证完成页面
 * 确认按钮结束当前页面并返回结果
 */

public class JoinDriverCompleteFragment extends BaseFragment implements IBaseView {

    @Override
    public int getContentViewId() {
        return R.layout.fragment_joindriver_complete;
    }
    JoinDriverCompletePresent mPresent;
    @BindView(R.id.joinDriver_complete_btn)
    Button joinDriver_complete_btn;
    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        initTitle();
    }

    /*
    *初始化titile
    */
    private void initTitle() {
        // The presenter is built here instead of in onCreate, and the cast requires the host to be
        // a JoinDriverActivity; any other host throws ClassCastException.
        mPresent = new JoinDriverCompletePresent(this,(JoinDriverActivity)getActivity());
        //获取用户信息
        mPresent.getUserInfo();
        TextView titile = mRootView.findViewById(R.id.app_title_txt);
        titile.setText(getString(R.string.joindriver_title_complete));
        ImageView back_btn = mRootView.findViewById(R.id.app_title_left_btn);
        // Unlike the form pages, this back arrow does not pop to the previous fragment; it closes
        // the whole activity with a success result.
        back_btn.setOnClickListener((View view)->{
            //返回上一页面并带回结果
            Intent intent = new Intent();
            getActivity().setResult(Activity.RESULT_OK,intent);
            getActivity().finish();
        });
    }

    @OnClick(R.id.joinDriver_complete_btn)
    public void onClick() {
        // Same result as the back arrow, so both exits report completion to the activity that
        // started this flow.
        Intent intent = new Intent();
        getActivity().setResult(Activity.RESULT_OK,intent);
        getActivity().finish();
    }

    /**
     * Left empty: this page shows no loading dialog and no messages from the presenter.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void showToast(String msg) {

    }
}
