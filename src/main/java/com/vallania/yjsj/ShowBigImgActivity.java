/*
 * Shows one image, loaded with Picasso from the "url" intent extra, with a back button that closes
 * the screen. A loading dialog is shown before the request and dismissed in both callbacks, so it
 * closes whether the image arrives or fails; the default head image is shown while loading and
 * after an error.
 */
package com.vallania.yjsj;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.vallania.yjsj.base.BaseActivity;
import com.vallania.yjsj.widget.MyImageView;

public class ShowBigImgActivity extends BaseActivity {
    @BindView(R.id.app_bottom_line)
    View appBottomLine;
    @BindView(R.id.app_title_bg)
    ImageView appTitleBg;
    @BindView(R.id.content_layout)
    RelativeLayout contentLayout;
    @BindView(R.id.image)
    MyImageView image;
    private String url = "";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_show_big_img;
    }

    @Override
    protected void initBundleData() {
        loadingDialog.show();
        url = getIntent().getStringExtra("url");
        Picasso.with(mContext).load(url)
                .placeholder(R.drawable.default_headimage)
                .error(R.drawable.default_headimage).into(image, new Callback() {
            @Override
            public void onSuccess() {
                loadingDialog.dismiss();
            }

            @Override
            public void onError() {
                loadingDialog.dismiss();
            }
        });
    }

    @OnClick({R.id.app_title_left_btn})
    public void btnClick(View view) {
        // Only the back button is wired to this handler; any other id falls through and does
        // nothing.
        switch (view.getId()) {
            case R.id.app_title_left_btn:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }
}
