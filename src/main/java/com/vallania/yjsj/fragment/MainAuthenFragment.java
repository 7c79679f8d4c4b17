/*
 * Shows whether the user has applied as an e-bike rider or a driver, and sends taps to the
 * registration, error or success screens. onCreate reads the stored app config to decide whether
 * the e-bike entry may appear. onResume parses UserInfo from preferences and calls updateUI, which
 * shows either the join panel or the review-progress list. onActivityResult and the presenter
 * callbacks change only the in-memory userInfo and redraw, so the next onResume replaces those
 * changes with the parsed preferences.
 */
package com.vallania.yjsj.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.vallania.yjsj.JoinBikerActivity;
import com.vallania.yjsj.JoinDriverActivity;
import com.vallania.yjsj.JoinDriverSuccessActivity;
import com.vallania.yjsj.JoinRiderErrorActivity;
import com.vallania.yjsj.JoinRiderSuccessActivity;
import com.vallania.yjsj.MainActivity;
import com.vallania.yjsj.R;
import com.vallania.yjsj.adapter.MainProgressAdapter;
import com.vallania.yjsj.base.BaseFragment;
import com.vallania.yjsj.bean.AppConfigInfo;
import com.vallania.yjsj.bean.CarTypeInfo;
import com.vallania.yjsj.bean.RiderAndDriver;
import com.vallania.yjsj.bean.UserInfo;
import com.vallania.yjsj.presenter.MainAuthenPresent;
import com.vallania.yjsj.utils.CarType;
import com.vallania.yjsj.utils.ExamineStatues;
import com.vallania.yjsj.view.IMainAuthenView;

import java.util.List;

public class MainAuthenFragment extends BaseFragment implements IMainAuthenView {

    @BindView(R.id.main_authen_image)
    ImageView mainAuthenImage;
    @BindView(R.id.main_authen_staus_title)
    TextView mStausTitle;
    @BindView(R.id.main_authen_layout)
    LinearLayout main_authen_layout;
    @BindView(R.id.main_authen_register_layout)
    LinearLayout main_authen_register_layout;
    @BindView(R.id.main_authen_joinbiker_btn)
    Button main_authen_joinbiker_btn;
    @BindView(R.id.main_authen_joincar_btn)
    Button main_authen_joincar_btn;
    @BindView(R.id.main_Progress_layout)
    LinearLayout main_Progress_layout;
    @BindView(R.id.main_register_progress_recycle)
    RecyclerView main_register_progress_recycle;


    private MainProgressAdapter mainProgressAdapter;
    private MainAuthenPresent mainAuthenPresent;
    private UserInfo userInfo;

    /**
     * updateUI shows the e-bike button only when this and isShowBiker are both true.
     */
    boolean hasBiker = true;//是否可以符合用户骑电瓶车注册的条件
    /**
     * Set in onCreate from the stored app config's vehicle list, and stays false when no config is
     * saved.
     */
    boolean isShowBiker = false;//是否显示用户骑电瓶车注册入口

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so initAllMembersView can call getCarTypeInfo on it; the host must be a
        // MainActivity or the cast throws ClassCastException.
        mainAuthenPresent = new MainAuthenPresent(this, (MainActivity) getActivity());
        AppConfigInfo appConfig = preferencesService.getAppConfig();
        if (appConfig != null) {
            // The loop below needs a non-null list and stops at the first entry whose type is
            // CarType.E_BIKE.
            List<CarTypeInfo> carTypeInfos = appConfig.getVehicleList();//获取车辆信息
            //显示电瓶车的注册功能
            for (CarTypeInfo item : carTypeInfos) {
                if (CarType.E_BIKE == item.getType()) {
                    isShowBiker = true;
                    break;
                }
            }
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_main_authen;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {

        // The reply comes back through getCarTypeInfoSuccess, which may set hasBiker and then
        // redraws.
        mainAuthenPresent.getCarTypeInfo();
        main_register_progress_recycle.setLayoutManager(new LinearLayoutManager(getContext()));
        main_register_progress_recycle.setNestedScrollingEnabled(false);//设置嵌套滑动
        mainProgressAdapter = new MainProgressAdapter(getActivity());
        main_register_progress_recycle.setAdapter(mainProgressAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Preferences must hold user info JSON here, since updateUI dereferences userInfo straight
        // away.
        userInfo = new Gson().fromJson(preferencesService.getUserInfo(), UserInfo.class); //实例化
        updateUI();
    }

    private void updateUI() {
        // Either record takes the same path: the join panel is hidden and the progress list shown.
        // With neither record, the join panel shows and the progress list hides.
        if (userInfo.getRider() != null) {
            main_authen_layout.setVisibility(View.GONE);
            // Runs after hiding the join panel because showProgressList shows it again after a
            // failed review, so the rejoin button can be reached.
            showProgressList();
        } else if (userInfo.getDriver() != null) {
            main_authen_layout.setVisibility(View.GONE);
            showProgressList();
        } else {
            main_authen_layout.setVisibility(View.VISIBLE);
            main_Progress_layout.setVisibility(View.GONE);
        }
        //展示电瓶车功能
        if (hasBiker && isShowBiker) {
            main_authen_joinbiker_btn.setVisibility(View.VISIBLE);
        } else {
            main_authen_joinbiker_btn.setVisibility(View.GONE);
        }
    }


    /**
     * 证件显示
     */
    private void showProgressList() {
        //骑手审核状态
        if ((userInfo.getDriver() != null && userInfo.getDriver().getStatus().equals(ExamineStatues.INVALID))
                || (userInfo.getRider() != null && ExamineStatues.INVALID.equals(userInfo.getRider().getStatus()))) {
            // The text has 15 characters, so the spans from index 9 to the end cover indices 9 to
            // 14: the space and 失败原因>, which onClick handles when the title is tapped.
            SpannableString msp = new SpannableString("资料审核失败，查看 失败原因>");
            msp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorOranger)), 9, msp.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            msp.setSpan(new UnderlineSpan(), 9, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mStausTitle.setText(msp);
            main_authen_layout.setVisibility(View.VISIBLE);
            // The label doubles as state: onClick compares the button text with this same string
            // to go straight to JoinDriverActivity, so both strings must stay identical.
            main_authen_joincar_btn.setText("重新认证");
        } else {
            mStausTitle.setText("资料正在审核中，请耐心等待。。。");
        }
        // Hands the current userInfo to the adapter that builds the progress rows.
        mainProgressAdapter.setUserInfo(userInfo);
        main_Progress_layout.setVisibility(View.VISIBLE);
    }


    @OnClick({R.id.main_authen_joincar_btn, R.id.main_authen_joinbiker_btn, R.id.main_authen_staus_title})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.main_authen_joincar_btn:
                if ("重新认证".equals(main_authen_joincar_btn.getText())) {
                    intent = new Intent(getActivity(), JoinDriverActivity.class);
                    // Started through the activity, so the result goes to the activity's
                    // onActivityResult under request code 1000, not to this fragment's override.
                    getActivity().startActivityForResult(intent, 1000);
                } else {
                    // Without the rejoin label, a rejected driver goes to the error screen flagged
                    // Driver and an approved one to the success screen. Anyone else, including a
                    // user with no driver record, goes to registration.
                    if (userInfo.getDriver() != null && userInfo.getDriver().getStatus() == ExamineStatues.INVALID) {
                        intent = new Intent(getActivity(), JoinRiderErrorActivity.class);
                        intent.putExtra("flag", "Driver");
                        getActivity().startActivityForResult(intent, 1000);
                    } else if (userInfo.getDriver() != null && userInfo.getDriver().getStatus() == ExamineStatues.VALID) {
                        intent = new Intent(getActivity(), JoinDriverSuccessActivity.class);
                        getActivity().startActivity(intent);
                    } else {
                        intent = new Intent(getActivity(), JoinDriverActivity.class);
                        getActivity().startActivityForResult(intent, 1000);
                    }
                }
                break;
            case R.id.main_authen_joinbiker_btn:
                // Same three-way choice for the rider record, with the error screen flagged Rider.
                if (userInfo.getRider() != null && userInfo.getRider().getStatus() == ExamineStatues.INVALID) {
                    intent = new Intent(getActivity(), JoinRiderErrorActivity.class);
                    intent.putExtra("flag", "Rider");
                    getActivity().startActivityForResult(intent, 1000);
                } else if (userInfo.getRider() != null && userInfo.getRider().getStatus() == ExamineStatues.VALID) {
                    intent = new Intent(getActivity(), JoinRiderSuccessActivity.class);
                    getActivity().startActivity(intent);
                } else {
                    intent = new Intent(getActivity(), JoinBikerActivity.class);
                    getActivity().startActivityForResult(intent, 1000);
                }
                break;

            case R.id.main_authen_staus_title:
                // The title reacts only after a failed review; any other tap does nothing.
                if ((userInfo.getDriver() != null && userInfo.getDriver().getStatus().equals(ExamineStatues.INVALID))
                        || (userInfo.getRider() != null && ExamineStatues.INVALID.equals(userInfo.getRider().getStatus()))) {
                    intent = new Intent(context, JoinRiderErrorActivity.class);
                    // A rejected driver gets the Driver flag, and otherwise the failure belongs to
                    // the rider.
                    intent.putExtra("flag", userInfo.getDriver() != null && ExamineStatues.INVALID == userInfo.getDriver().getStatus() ? "Driver" : "Rider");
                    startActivity(intent);
                }
                break;


        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code leaves userInfo and the screen untouched.
        if (resultCode == Activity.RESULT_OK) {
            RiderAndDriver riderAndDriver = new RiderAndDriver();
            switch (requestCode) {
                // Marks the rider as under review and sets citizen status, so updateUI switches to
                // the progress list.
                case 0:// 注册外卖员
                    userInfo.setCitizenStatus(ExamineStatues.DOING);
                    riderAndDriver.setStatus(ExamineStatues.DOING);
                    userInfo.setRider(riderAndDriver);//表示进入已认证页面
                    break;
                case 1://注册专车员
                    // Citizen status is filled in only while still null; an existing value is kept
                    // and only the driver record is replaced.
                    if (userInfo.getCitizenStatus() == null) {//注册专车的时候初始化状态
                        userInfo.setCitizenStatus(ExamineStatues.DOING);
                        riderAndDriver.setStatus(ExamineStatues.DOING);
                        userInfo.setDriver(riderAndDriver);
                    } else {
                        riderAndDriver.setStatus(ExamineStatues.DOING);
                        userInfo.setDriver(riderAndDriver);//表示进入已认证页面
                    }
                    break;
            }
            // Redraws for every OK result, including request codes other than 0 and 1 that changed
            // nothing.
            updateUI();
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs the root view inflated by the base class; the Unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and click listeners. A second call throws IllegalStateException.
        unbinder.unbind();
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void applyBikerSuccess() {//注册外卖员成功
        // A new record in DOING state replaces any existing rider record, so updateUI hides the
        // join panel and shows the review message.
        RiderAndDriver riderAndDriver = new RiderAndDriver();
        riderAndDriver.setStatus(ExamineStatues.DOING);
        userInfo.setRider(riderAndDriver);//表示进入已认证页面
        updateUI();
    }

    @Override
    public void getCarTypeInfoSuccess(List<CarTypeInfo> carTypeInfos) {
        // Any E_BIKE entry sets hasBiker, but the button still needs isShowBiker from the stored
        // app config.
        for (CarTypeInfo carTypeInfo : carTypeInfos) {
            if (carTypeInfo.getType() == CarType.E_BIKE) {
                hasBiker = true;
            }
        }
        updateUI();
    }
}
