/*
 * Shows the fee breakdown of an order passed in the intent. The breakdown covers total, status
 * badge, starting and over-distance fees, service fee, tip and an optional list of extra fees.
 * onCreate fills the title bar, then the fee views from the order, its PaymentInfo and its
 * extra-fee group. Zero-amount service and tip rows are hidden, and one extra-fee row is inflated
 * per entry. The title's right text opens ShoufeiBiaoZhunActivity for the order's vehicle type.
 */
package com.vallania.yjsj;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.vallania.yjsj.base.BaseActivity;
import com.vallania.yjsj.bean.AppConfigInfo;
import com.vallania.yjsj.bean.ExtraFeeInfo;
import com.vallania.yjsj.bean.OrdersItemInfo;
import com.vallania.yjsj.bean.PaymentInfo;
import com.vallania.yjsj.utils.OrderStatus;
import com.vallania.yjsj.utils.PaymentStatus;
import com.vallania.yjsj.utils.Utils;

import java.math.BigDecimal;
import java.util.List;

/**
 * 费用详情
 */
public class OrderPriceInfoActivity extends BaseActivity {
    /**
     * Read from the "orderInfo" extra. initUI dereferences it and its payment without null checks,
     * so both must be present before onCreate fills the views.
     */
    private OrdersItemInfo ordersItemInfo;

    @BindView(R.id.price_total_txt) TextView price_total_txt;
    @BindView(R.id.price_status_txt) TextView price_status_txt;
    @BindView(R.id.start_mileage_txt) TextView start_mileage_txt;
    @BindView(R.id.out_mileage_txt) TextView out_mileage_txt;
    @BindView(R.id.priceinfo_mileage_txt) TextView priceinfo_mileage_txt;
    @BindView(R.id.priceinfo_startprice_txt) TextView priceinfo_startprice_txt;
    @BindView(R.id.priceinfo_outmileage_txt) TextView priceinfo_outmileage_txt;
    @BindView(R.id.priceinfo_sever_layout) RelativeLayout priceinfo_sever_layout;
    @BindView(R.id.priceinfo_sever_txt) TextView priceinfo_sever_txt;
    @BindView(R.id.priceinfo_tip_layout) RelativeLayout priceinfo_tip_layout;
    @BindView(R.id.priceinfo_tip_txt) TextView priceinfo_tip_txt;
    @BindView(R.id.extras_layout) LinearLayout extras_layout;
    @BindView(R.id.extras_status_txt) TextView extras_status_txt;
    @BindView(R.id.extras_total_txt) TextView extras_total_txt;
    @BindView(R.id.extra_info_layout) LinearLayout extra_info_layout;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initTitle();
        initUI();
    }

    /**
     * 初始化头部
     */
    private void initTitle() {
        TextView titile = findViewById(R.id.app_title_txt);
        titile.setText(getString(R.string.orderInfo_title_complete_price));

        ImageView app_title_left_btn = findViewById(R.id.app_title_left_btn);
        app_title_left_btn.setOnClickListener(view -> finish());

        TextView app_title_right_txt = findViewById(R.id.app_title_right_txt);
        app_title_right_txt.setVisibility(View.VISIBLE);
        app_title_right_txt.setText("收费标准");
        // The listener reads ordersItemInfo only when tapped and passes its vehicle type as
        // "carType".
        app_title_right_txt.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                Intent intent = new Intent(mContext, ShoufeiBiaoZhunActivity.class);
                intent.putExtra("carType",ordersItemInfo.getVehicleType());
                startActivity(intent);
            }
        });
    }

    private void initUI() {
        PaymentInfo paymentInfo = ordersItemInfo.getPayment();

        // Only DONE gets the received style; FINISH and every other status get the pending style.
        if (ordersItemInfo.getOrderStatus() == OrderStatus.DONE) {
            price_status_txt.setBackgroundResource(R.drawable.pay_state_success);
            price_status_txt.setText("已到账");
        } else {
            price_status_txt.setBackgroundResource(R.drawable.pay_state_fial);
            price_status_txt.setText("待确认");
        }

        // For statuses other than FINISH and DONE, the badge keeps the visibility the layout gives
        // it.
        if (ordersItemInfo.getOrderStatus() == OrderStatus.FINISH
            || ordersItemInfo.getOrderStatus() == OrderStatus.DONE) {
            price_status_txt.setVisibility(View.VISIBLE);
        }

        // The total is driver fee plus tip; for example, 30.00 + 5.00 shows "¥ 35.00". Both
        // amounts must be non-null.
        BigDecimal total = paymentInfo.getDriverFee().add(paymentInfo.getTipFee());
        price_total_txt.setText("¥ " + total);
        float dis = ordersItemInfo.getDistance();

        StringBuilder totalKm = new StringBuilder();
        // Below 1000 the order's raw distance is shown in 米; for example, 850.0f becomes "850.0米".
        // From 1000 on, the payment's totalKm is shown instead, so the two units come from
        // different fields.
        if (dis < 1000) {
            totalKm.append(dis).append("米");
        } else {
            totalKm.append(paymentInfo.getTotalKm()).append("公里");
        }
        priceinfo_mileage_txt.setText(totalKm.toString());
        // intValue truncates, so a start distance of 3.5 shows "(3公里以内)".
        start_mileage_txt.setText("(" + paymentInfo.getStartKm().intValue() + "公里以内" + ")");
        priceinfo_startprice_txt.setText((paymentInfo.getStartFee()) + "元");
        out_mileage_txt.setText("(" + Utils.distanceToKm(paymentInfo.getOverKm()) + ")");
        priceinfo_outmileage_txt.setText((paymentInfo.getOverDisFee()) + "元");
        // compareTo ignores scale, so 0.00 counts as zero here where equals would not. A zero
        // service fee hides its row; any other amount is shown with a leading minus.
        if (paymentInfo.getServiceFee().compareTo(BigDecimal.ZERO) == 0) {
            priceinfo_sever_layout.setVisibility(View.GONE);
        } else {
            priceinfo_sever_txt.setText("-" + paymentInfo.getServiceFee());
        }
        if (paymentInfo.getTipFee().compareTo(BigDecimal.ZERO) == 0) {
            priceinfo_tip_layout.setVisibility(View.GONE);
        } else {
            // The row is made visible explicitly rather than relying on the layout's default.
            priceinfo_tip_layout.setVisibility(View.VISIBLE);
            priceinfo_tip_txt.setText((paymentInfo.getTipFee()) + "元");
        }

        // Without an extra-fee group the whole section is hidden and none of its views are filled.
        if (ordersItemInfo.getExtraFees() == null) {
            extras_layout.setVisibility(View.GONE);
        } else {
            if (ordersItemInfo.getExtraFees().getStatus() == PaymentStatus.SUCCESS) {
                extras_status_txt.setBackgroundResource(R.drawable.pay_state_success);
                extras_status_txt.setText("已支付");
            } else {
                extras_status_txt.setBackgroundResource(R.drawable.pay_state_fial);
                extras_status_txt.setText("未支付");
            }

            // The extra-fee badge is shown only for FINISH and DONE and hidden otherwise, matching
            // the main badge's status rule.
            if (ordersItemInfo.getOrderStatus() == OrderStatus.FINISH
                || ordersItemInfo.getOrderStatus() == OrderStatus.DONE) {
                extras_status_txt.setVisibility(View.VISIBLE);
            } else {
                extras_status_txt.setVisibility(View.GONE);
            }

            extras_total_txt.setText("¥ " + ordersItemInfo.getExtraFees().getTotalFee());

            // Rows are inflated and appended in list order. An empty list leaves the container
            // empty while the group total still shows.
            for (int i = 0; i < ordersItemInfo.getExtraFees().getExtraFees().size(); i++) {
                ExtraFeeInfo extraFeeInfo = ordersItemInfo.getExtraFees().getExtraFees().get(i);
                View view = View.inflate(this, R.layout.order_priceinfo_extra_item, null);
                TextView price_name = view.findViewById(R.id.price_name);
                TextView price_value = view.findViewById(R.id.price_value);
                View price_line = view.findViewById(R.id.price_line);

                // The last row's divider is hidden so no line trails the list; with three fees,
                // rows 0 and 1 keep theirs.
                if (i == ordersItemInfo.getExtraFees().getExtraFees().size() - 1) {
                    price_line.setVisibility(View.GONE);
                }
                price_name.setText(extraFeeInfo.getName());
                price_value.setText(extraFeeInfo.getFee() + "元");

                extra_info_layout.addView(view);
            }
        }
    }

    @Override protected int getContentViewId() {
        return R.layout.activity_order_price_info;
    }

    @Override protected void initBundleData() {
        ordersItemInfo = (OrdersItemInfo) getIntent().getSerializableExtra("orderInfo");
    }

    /**
     * Searches the stored app config's terms in order and returns the first entry whose key equals
     * key, or null when none matches. key must be non-null since equals is called on it.
     */
    private AppConfigInfo.TermsBean getAppConfig(String key) {
        AppConfigInfo.TermsBean termsBean = null;
        AppConfigInfo appConfigInfo = preferencesService.getAppConfig();
        List<AppConfigInfo.TermsBean> terms = appConfigInfo.getTerms();
        for (AppConfigInfo.TermsBean item : terms) {
            if (key.equals(item.getKey())) {
                termsBean = item;
                break;
            }
        }
        return termsBean;
    }
}
