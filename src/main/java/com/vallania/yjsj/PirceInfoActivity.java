/*
 * Shows the fare breakdown for one order, read from the "orderinfo" intent extra, whose key is all
 * lower case. initUI formats the order's PaymentInfo into the bound text views and hides the tip
 * and discount rows when their amount is zero. The title's right text opens
 * ShoufeiBiaoZhunActivity for the order's vehicle type.
 */
package com.vallania.yjsj;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.vallania.yjsj.base.BaseActivity;
import com.vallania.yjsj.bean.AppConfigInfo;
import com.vallania.yjsj.bean.OrdersItemInfo;
import com.vallania.yjsj.bean.PaymentInfo;
import com.vallania.yjsj.utils.Utils;

import java.math.BigDecimal;
import java.util.List;

/**
 * 收费明细
 */
public class PirceInfoActivity extends BaseActivity {
    @BindView(R.id.pirceinfo_num_txt)    //总费用
            TextView pirceinfo_num_txt;
    @BindView(R.id.pirceinfo_cartype_txt)  //车辆类型
            TextView pirceinfo_cartype_txt;
    @BindView(R.id.priceinfo_startKM_txt)   //起步公里数
            TextView priceinfo_startKM_txt;
    @BindView(R.id.priceinfo_mileage_txt)//共计里程
            TextView priceinfo_mileage_txt;
    @BindView(R.id.priceinfo_startprice_txt)  //起步价
            TextView priceinfo_startprice_txt;
    @BindView(R.id.priceinfo_outmileage_txt)  //超公里费用
            TextView priceinfo_outmileage_txt;
    @BindView(R.id.priceinfo_discount_layout)
    RelativeLayout priceinfo_discount_layout;
    @BindView(R.id.priceinfo_discount_txt)
    TextView priceinfo_discount_txt;
    @BindView(R.id.priceinfo_tipFee_txt)
    TextView tipFeeTxt;
    @BindView(R.id.priceinfo_tipFee_rl)
    RelativeLayout tipFeeRl;
    @BindView(R.id.out_mileage_txt)
    TextView outMileageTxt;

    /**
     * Must be set before initUI runs, since every line there reads its payment. A missing extra
     * leaves it null.
     */
    OrdersItemInfo ordersItemInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initTitle();
        initUI();
    }

    private void initUI() {
        PaymentInfo paymentInfo = ordersItemInfo.getPayment();
        // The headline total is driver fee plus tip. The service fee is not subtracted here and
        // appears only in its own row. Example: 120.50 + 10.00 shows "¥ 130.50".
        BigDecimal price = paymentInfo.getDriverFee().add(paymentInfo.getTipFee());
        pirceinfo_num_txt.setText("¥ " + price);
        priceinfo_mileage_txt.setText(Utils.distanceToKm(paymentInfo.getTotalKm()));
        // The start distance is shown as given inside its label, while the total and over
        // distances go through Utils.distanceToKm.
        priceinfo_startKM_txt.setText("(" + paymentInfo.getStartKm() + "公里以内)");
        priceinfo_startprice_txt.setText(paymentInfo.getStartFee() + "");
        priceinfo_outmileage_txt.setText(paymentInfo.getOverDisFee() + "");
        tipFeeTxt.setText(paymentInfo.getTipFee() + "");
        outMileageTxt.setText("超里程费（" + Utils.distanceToKm(paymentInfo.getOverKm()) + ")");
        // compareTo is used so 0, 0.0 and 0.00 all count as zero. BigDecimal.equals would treat
        // 0.00 and 0 as different.
        if (paymentInfo.getTipFee().compareTo(BigDecimal.ZERO) == 0)
            tipFeeRl.setVisibility(View.GONE);
        if (paymentInfo.getServiceFee().compareTo(BigDecimal.ZERO) == 0) {
            priceinfo_discount_layout.setVisibility(View.GONE);
        } else {
            // A nonzero service fee is shown with a leading minus, e.g. 5.00 becomes "-5.00".
            priceinfo_discount_txt.setText("-" + paymentInfo.getServiceFee());
        }

    }

    private void initTitle() {
        TextView titile = findViewById(R.id.app_title_txt);
        titile.setText(getString(R.string.addressInfo_title_pirceinfo));
        ImageView buttonleft = findViewById(R.id.app_title_left_btn);
        buttonleft.setOnClickListener(v -> finish());
        TextView app_title_right_txt = findViewById(R.id.app_title_right_txt);
        app_title_right_txt.setVisibility(View.VISIBLE);
        app_title_right_txt.setText("收费标准");
        // Passes the order's vehicle type under "carType" to ShoufeiBiaoZhunActivity.
        app_title_right_txt.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, ShoufeiBiaoZhunActivity.class);
            intent.putExtra("carType", ordersItemInfo.getVehicleType());
            startActivity(intent);
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_pirce_info;
    }

    @Override
    protected void initBundleData() {
        ordersItemInfo = (OrdersItemInfo) getIntent().getSerializableExtra("orderinfo");
    }

    /**
     * Returns the first config term whose key matches, or null when none does. key must not be
     * null, because key.equals is called on it.
     */
    private AppConfigInfo.TermsBean getAppConfig(String key) {
        AppConfigInfo appconfig = preferencesService.getAppConfig();
        List<AppConfigInfo.TermsBean> appconfig_list = appconfig.getTerms();
        AppConfigInfo.TermsBean termsBean = null;
        for (AppConfigInfo.TermsBean item : appconfig_list) {
            if (key.equals(item.getKey())) {
                termsBean = item;
                break;
            }
        }
        return termsBean;
    }

}
