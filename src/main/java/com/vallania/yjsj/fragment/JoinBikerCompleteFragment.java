package com.vallania.yjsj.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallania.yjsj.JoinBikerActivity;
import com.vallania.yjsj.R;
import com.vallania.yjsj.base.BaseFragment;
import com.vallania.yjsj.base.IBaseView;
import com.vallania.yjsj.presenter.JoinBikerCompletePresent;

/**
 * Ends the biker join flow with a success result. On view setup it builds a
 * JoinBikerCompletePresent for the host JoinBikerActivity and asks it for the user info. The title
 * back button and the complete button both set RESULT_OK with an empty intent and finish the host,
 * so the caller sees success whichever way the user leaves.
 */
public class JoinBikerCompleteFragment extends BaseFragment implements IBaseView {

    @BindView(R.id.joinBiker_complete_btn)
    Button joinBiker_complete_btn;//完成按钮

    JoinBikerCompletePresent mPresent;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_joinbiker_complete;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        initTitle();
    }

    private void initTitle(){
        // Created here rather than in onCreate, so each new view starts a fresh presenter and a
        // new user-info request. The host must be JoinBikerActivity for the cast to succeed.
        mPresent=new JoinBikerCompletePresent(this,(JoinBikerActivity)getActivity());
        mPresent.getUserInfo();
        TextView titile=mRootView.findViewById(R.id.app_title_txt);
        titile.setText(getString(R.string.joinbiker_title_complete));
        ImageView back_btn=mRootView.findViewById(R.id.app_title_left_btn);
        back_btn.setOnClickListener(view->{
            Intent intent=new Intent();
            getActivity().setResult(Activity.RESULT_OK,intent);
            getActivity().finish();
        });
    }
    @OnClick({R.id.joinBiker_complete_btn})
    public void onClick() {
        Intent intent = new Intent();
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showToast(String msg) {

    }
}
