/*
 * Shows the driver's invitation QR code, invitation code and invited count. onCreate creates the
 * presenter and starts the request, and the presenter reports back through showLoading, showToast
 * or getPromotionSuccess. The progress layout switches between progress, error and content states,
 * and tapping the error state repeats the same request.
 */
package com.vallania.yjsj;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.vallania.yjsj.base.BaseActivity;
import com.vallania.yjsj.presenter.MePromotionPresent;
import com.vallania.yjsj.utils.Utils;
import com.vallania.yjsj.view.IMePromotionView;
import com.vallania.yjsj.widget.ProgressLayout;

/**
 * 推广: the driver's invitation QR code, code and number of invited users.
 */
public class MePromotionActivity extends BaseActivity implements IMePromotionView {

    @BindView(R.id.promotion_progresslayout)
    ProgressLayout promotion_progresslayout;
    @BindView(R.id.me_qr_code_img)
    ImageView me_qr_code_img;
    @BindView(R.id.promtion_num_layout)
    LinearLayout promtion_num_layout;

    /**
     * Created in onCreate, with this activity as both the context and the view callback.
     */
    private MePromotionPresent mePromotionPresent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mePromotionPresent = new MePromotionPresent(this, this);
        initTitle("我的推广");
        // The retry listener is set before the first request, so an error that request shows can
        // already be tapped.
        promotion_progresslayout.setOnErrorClickListener(() -> mePromotionPresent.getPromotion());
        mePromotionPresent.getPromotion();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_me_promotion;
    }

    @Override
    protected void initBundleData() {

    }

    @Override
    public void showLoading() {
        promotion_progresslayout.showProgress();
    }

    @Override
    public void showToast(String msg) {
        // Every message passed here also switches the layout to its error state, so the content
        // stays hidden until a retry succeeds.
        promotion_progresslayout.showErrorText();
        Utils.shortToast(this, msg);
    }

    @Override
    public void getPromotionSuccess(String invitation_code, int invitation_num, String invitation_url) {
        promotion_progresslayout.showContent();
        try {
            // Encodes the invitation URL as a 600 by 600 pixel QR bitmap. If encoding fails, the
            // stack trace is printed and the image is left unchanged, but the code and count below
            // are still set.
            Bitmap bitmap = new BarcodeEncoder().encodeBitmap(invitation_url, BarcodeFormat.QR_CODE, 600, 600);
            me_qr_code_img.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.promotion_code_txt)).setText("邀请码：" + invitation_code);
        ((TextView) findViewById(R.id.promotion_num_txt)).setText("已邀请 " + invitation_num + " 人");
    }
}
