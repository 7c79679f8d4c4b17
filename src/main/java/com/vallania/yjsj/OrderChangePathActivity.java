/*
 * Shows an order's time, vehicle type, notes and both addresses, then prices the route between the
 * ship and receive points and lets the user submit the path change. Control runs from initUi
 * through calculationPrice to the presenter's route search. getDistanceSuccess stores the distance
 * in mDistance and asks for the fee. showFee writes that fee and distance back into ordersItemInfo
 * and onto the screen. The confirm button sends mDistance with the order's numbers and receive
 * address, and submitChangePathSuccess then posts a refresh event and hands the updated order to
 * the next screen.
 */
package com.vallania.yjsj;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.vallania.yjsj.base.BaseActivity;
import com.vallania.yjsj.base.EventBusType;
import com.vallania.yjsj.base.NotiRefreshEvent;
import com.vallania.yjsj.bean.OrderChangePathSubmitInfo;
import com.vallania.yjsj.bean.OrdersItemInfo;
import com.vallania.yjsj.bean.PaymentInfo;
import com.vallania.yjsj.presenter.OrderChangePathPresent;
import com.vallania.yjsj.utils.DateHelper;
import com.vallania.yjsj.utils.Utils;
import com.vallania.yjsj.view.IOrderChangePathView;

import org.greenrobot.eventbus.EventBus;

public class OrderChangePathActivity extends BaseActivity implements IOrderChangePathView {
    @BindView(R.id.order_change_time)
    TextView mTimeTv;
    @BindView(R.id.driver_carType)
    TextView mCarTypeTv;
    @BindView(R.id.order_change_carType_type)
    LinearLayout mCarTypeTypeLv;
    @BindView(R.id.driver_orderDescript)
    TextView mDescriptTv;
    @BindView(R.id.order_change_descript_lyout)
    LinearLayout mDescriptLv;
    @BindView(R.id.order_change_driver_start_address)
    TextView mAddressTv;
    @BindView(R.id.order_change_driver_start_subAddress_txt)
    TextView mSubAddressTv;
    @BindView(R.id.order_change_driver_end_address)
    TextView mEndAddressTv;
    @BindView(R.id.order_change_driver_end_subAddress_txt)
    TextView mEndSubAddressTv;
    @BindView(R.id.order_change_confirm_tip_txt)
    TextView mConfirmTipTv;
    @BindView(R.id.order_change_price_txt)
    TextView mPriceTv;
    @BindView(R.id.order_change_meter_txt)
    TextView mMeterTv;

    /**
     * Order read from the "orderInfo" intent extra. initUi dereferences it and its ship and
     * receive addresses, so it must be set before onCreate reaches initUi; showFee later replaces
     * its payment and distance.
     */
    private OrdersItemInfo ordersItemInfo;
    OrderChangePathPresent orderChangePathPresent;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_order_change_path;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created before initUi because calculationPrice starts the route search
        // through it.
        orderChangePathPresent = new OrderChangePathPresent(this, this);
        initUi();
        initTitle();
    }

    private void initTitle() {
        TextView titile = findViewById(R.id.app_title_txt);
        titile.setText(getString(R.string.change_path));
        findViewById(R.id.app_title_left_btn).setOnClickListener(v -> finish());
    }

    private void initUi() {
        // Starts the route search first, and the fields below are filled while it runs.
        calculationPrice();
        mTimeTv.setText(new DateHelper(ordersItemInfo.getAptTime()).getM_D_hs());
        mCarTypeTv.setText(Utils.getStrCarType(ordersItemInfo.getVehicleType()));
        // A null or empty note hides the whole notes row; the line below still sets "" for null so
        // no stale text stays.
        if (ordersItemInfo.getComments() == null || "".equals(ordersItemInfo.getComments())) {
            mDescriptLv.setVisibility(View.GONE);
        }
        mDescriptTv.setText(ordersItemInfo.getComments() != null ? ordersItemInfo.getComments() : "");
        mAddressTv.setText(ordersItemInfo.getShip().getMapAddress());
        mEndAddressTv.setText(ordersItemInfo.getReceive().getMapAddress());
        // The secondary line is sub-address, two spaces, then detail address, with each null part
        // shown as empty, e.g. null and "Room 3" give "  Room 3".
        mSubAddressTv.setText((ordersItemInfo.getShip().getSubAddress() != null ? ordersItemInfo.getShip().getSubAddress() : "") + "  " + (ordersItemInfo.getShip().getDetailAddress() != null ? ordersItemInfo.getShip().getDetailAddress() : ""));
        String endSubAddress = (ordersItemInfo.getReceive().getSubAddress() != null ? ordersItemInfo.getReceive().getSubAddress() : "") + "  " + (ordersItemInfo.getReceive().getDetailAddress() != null ? ordersItemInfo.getReceive().getDetailAddress() : "");
        mEndSubAddressTv.setText(endSubAddress);
    }

    @Override
    protected void initBundleData() {
        ordersItemInfo = (OrdersItemInfo) getIntent().getSerializableExtra("orderInfo");
    }

    @OnClick({R.id.order_change_confirm_tip_txt, R.id.order_comfim_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.order_comfim_btn:
                // mDistance stays 0 until getDistanceSuccess runs, so a change confirmed before the
                // route search returns, or after it failed, is not sent.
                if (mDistance == 0) {
                    Utils.shortToast(mContext, "路线距离未获取，请稍后再试");
                    break;
                }
                // The change carries the ship city and province, the new distance and the receive
                // address, and both order numbers identify the order being changed.
                OrderChangePathSubmitInfo info = new OrderChangePathSubmitInfo();
                info.setCity(ordersItemInfo.getShip().getCity());
                info.setProvince(ordersItemInfo.getShip().getProvince());
                info.setDistance(mDistance);
                info.setOrderNo(ordersItemInfo.getOrderNo());
                info.setReceiveAddresses(ordersItemInfo.getReceive());
                info.setWlOrderNo(ordersItemInfo.getWlOrderNo());
                orderChangePathPresent.submitChangePath(info);
                break;
            case R.id.order_change_confirm_tip_txt:
                // Opens the price detail screen with the order under the key "orderinfo"; after
                // showFee this carries the recalculated payment.
                Intent intent = new Intent(this, PirceInfoActivity.class);
                intent.putExtra("orderinfo", ordersItemInfo);
                startActivity(intent);
                break;
        }
    }


    /**
     * Builds start and end points from the ship and receive latitudes and longitudes and asks the
     * presenter for a route for the order's vehicle type. Any exception here is only printed,
     * which leaves the price and distance views unset and mDistance at 0.
     */
    public void calculationPrice() {
        try {
            LatLonPoint startPoint;
            LatLonPoint stopPoint;
            startPoint = new LatLonPoint(ordersItemInfo.getShip().getLat(), ordersItemInfo.getShip().getLon());
            stopPoint = new LatLonPoint(ordersItemInfo.getReceive().getLat(), ordersItemInfo.getReceive().getLon());
            orderChangePathPresent.searchRount(ordersItemInfo.getVehicleType(), startPoint, stopPoint);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Route length handed to getDistanceSuccess; 0 means no route yet and blocks the confirm
     * button.
     */
    private int mDistance = 0;

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void showToast(String msg) {
        // Messages also end any loading state, so a message from any request clears the dialog.
        loadingDialog.dismiss();
        Utils.shortToast(mContext, msg);
    }

    /**
     * A failed route shows zero price and distance but leaves mDistance unchanged, so confirming
     * stays blocked only if no distance arrived earlier.
     */
    @Override
    public void getDistanceFail() {
        loadingDialog.dismiss();
        mPriceTv.setText("¥ 0");
        mMeterTv.setText("约 0m");
    }

    @Override
    public void showFee(PaymentInfo feeBean) {
        loadingDialog.dismiss();
        // The new route's fee goes into the order with the order's own tip, so the next screens
        // receive this route's price and distance.
        feeBean.setTipFee(ordersItemInfo.getPayment().getTipFee());
        ordersItemInfo.setPayment(feeBean);
        ordersItemInfo.setDistance(feeBean.getDistance());
        mPriceTv.setText("¥ " + feeBean.getTotalFee());
        // Distance is shown three ways. Under 1000 m it is whole metres (850 gives "约850m"). Below
        // the fee's startKm it is kilometres through saveOneDecimal. Otherwise it is rounded up to
        // whole kilometres (7200 m with startKm 5 gives 7.2, then "约8km").
        if (feeBean.getDistance() < 1000) {
            mMeterTv.setText("约" + (int) feeBean.getDistance() + "m");
        } else if ((feeBean.getDistance() / 1000) < feeBean.getStartKm().doubleValue()) {
            mMeterTv.setText("约" + Utils.saveOneDecimal(feeBean.getDistance() / 1000) + "km");
        } else {
            mMeterTv.setText("约" + (int) Math.ceil(feeBean.getDistance() / 1000) + "km");
        }
    }

    @Override
    public void getDistanceSuccess(int distance) {
        mDistance = distance;
        // The distance is passed as a string, e.g. 7200 becomes "7200", together with the ship
        // city and province and the vehicle type to request the fee.
        orderChangePathPresent.getOrderFree(ordersItemInfo.getShip().getCity(),distance+"", ordersItemInfo.getShip().getProvince(), ordersItemInfo.getVehicleType());
    }

    @Override
    public void submitChangePathSuccess() {
        loadingDialog.dismiss();
        // Posts ORDER_FREIGHT_FINISH with an empty message to EventBus subscribers, then opens the
        // confirm screen with the updated order and closes this one so back does not return here.
        EventBus.getDefault().post(new NotiRefreshEvent("", EventBusType.ORDER_FREIGHT_FINISH));
        Intent intent = new Intent(mContext, OrderConfirmChangePathActivity.class);
        intent.putExtra("orderInfo", ordersItemInfo);
        startActivity(intent);
        finish();
    }
}
