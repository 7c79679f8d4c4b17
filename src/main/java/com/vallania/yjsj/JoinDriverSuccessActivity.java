package com.vallania.yjsj;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.vallania.yjsj.base.BaseActivity;
import com.vallania.yjsj.base.UserPicInfo;
import com.vallania.yjsj.bean.AppConfigInfo;
import com.vallania.yjsj.bean.CarTypeInfo;
import com.vallania.yjsj.bean.RiderAndDriver;
import com.vallania.yjsj.bean.UserInfo;
import com.vallania.yjsj.presenter.JoinDriverSuccessPresent;
import com.vallania.yjsj.view.mJoinDriverSuccessView;

import java.util.List;

public class JoinDriverSuccessActivity extends BaseActivity implements mJoinDriverSuccessView {

    @BindView(R.id.joinDriver_cartype)
    TextView mCarTypeTv;
    @BindView(R.id.joinDriver_plateNo)
    TextView mPlateNoTv;
    @BindView(R.id.joinDriver_license_img)
    ImageView mDrivingLicenseImg;
    @BindView(R.id.joinDriver_driving_img)
    ImageView mVehicleImg;
    @BindView(R.id.joinDriver_car_img)
    ImageView mCarImg;

    JoinDriverSuccessPresent joinDriverSuccessPresent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle();
        // The presenter must exist before getUserPic is called, because getUserPic's results come
        // back to this activity's view methods.
        joinDriverSuccessPresent = new JoinDriverSuccessPresent(this,this);
        joinDriverSuccessPresent.getUserPic();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_join_driver_success;
    }

    @Override
    protected void initBundleData() {

        // The stored user JSON is parsed afresh on each call, and only the driver part is used;
        // when there is no driver record, both text views keep their layout defaults.
        UserInfo userInfo = new Gson().fromJson(preferencesService.getUserInfo(), UserInfo.class);
        RiderAndDriver driver = userInfo.getDriver();
        if (driver != null) {
            String name = "";
            // The car type name starts empty, so it stays empty when there is no app config or no
            // vehicle entry matches the driver's type.
            AppConfigInfo appConfigInfo = preferencesService.getAppConfig();
            if (appConfigInfo != null) {
                List<CarTypeInfo> carlist = appConfigInfo.getVehicleList();
                // The loop has no break, so the last matching entry wins: with entries of types 1,
                // 2 and 2 and a driver of type 2, the name comes from the third entry.
                for (CarTypeInfo vType : carlist) {
                    if (driver.getType() == vType.getType()) {
                        name = vType.getName();
                    }
                }

            }
            mCarTypeTv.setText(name);
            mPlateNoTv.setText(driver.getPlateNo());
        }


    }

    /**
     * 初始化导航栏样式
     */
    private void initTitle() {
        TextView tv = findViewById(R.id.app_title_txt);
        tv.setText(getString(R.string.vehicle_certification));
        ImageView leftbtn = findViewById(R.id.app_title_left_btn);
        leftbtn.setOnClickListener(view-> finish());
    }

    @Override
    public void getImageSuccess(UserPicInfo info) {
        // The dialog is dismissed before the images load, because Picasso loads them
        // asynchronously and shows each placeholder until its image arrives.
        loadingDialog.dismiss();
        Picasso.with(mContext).load(info.getFrontImg()).placeholder(R.drawable.license_icon_de).into(mDrivingLicenseImg);
        Picasso.with(mContext).load(info.getVlImage1()).placeholder(R.drawable.driving_icon_de).into(mVehicleImg);
        Picasso.with(mContext).load(info.getCarImage1()).placeholder(R.drawable.car_icon_de).into(mCarImg);
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void showToast(String msg) {
        // Only the loading dialog is closed here, so an error still ends the loading state.
        loadingDialog.dismiss();
    }
}
