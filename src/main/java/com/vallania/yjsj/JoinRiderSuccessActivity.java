/*
 * Shows a fixed confirmation screen for rider certification; it reads no data, and its only
 * behaviour is a title whose back button closes the activity.
 */
package com.vallania.yjsj;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallania.yjsj.base.BaseActivity;

public class JoinRiderSuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_join_rider_success;
    }

    /**
     * No extras are read, because the screen shows only layout content.
     */
    @Override
    protected void initBundleData() {

    }

    /**
     * 初始化导航栏样式
     */
    private void initTitle() {
        TextView tv = findViewById(R.id.app_title_txt);
        tv.setText(getString(R.string.rider_vehicle_certification));
        ImageView leftbtn = findViewById(R.id.app_title_left_btn);
        // The back button just finishes this activity and returns no result.
        leftbtn.setOnClickListener(view-> finish());
    }
}
