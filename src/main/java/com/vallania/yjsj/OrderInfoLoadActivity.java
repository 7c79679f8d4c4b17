/*
 * Loads an order by its number and opens the screen that matches the order's state. On resume it
 * asks the presenter to fetch the order. Without a token, or when the tracked stack holds one
 * activity, it instead passes the order number to the splash screen. The presenter reports back
 * through getOrderInfoSuccess, showLoading or showToast. Both result paths finish this activity.
 */
package com.vallania.yjsj;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.vallania.yjsj.base.ActivityStackManager;
import com.vallania.yjsj.base.BaseActivity;
import com.vallania.yjsj.base.EventBusType;
import com.vallania.yjsj.base.NotiRefreshEvent;
import com.vallania.yjsj.bean.OrdersItemInfo;
import com.vallania.yjsj.presenter.OrderInfoLoadPresent;
import com.vallania.yjsj.utils.OrderStatus;
import com.vallania.yjsj.utils.PaymentStatus;
import com.vallania.yjsj.utils.Utils;
import com.vallania.yjsj.view.IOrderInfoLoadView;

import org.greenrobot.eventbus.EventBus;

/**
 * 按订单号加载订单，并打开与订单状态对应的页面
 */
public class OrderInfoLoadActivity extends BaseActivity implements IOrderInfoLoadView {
    /**
     * Created in onCreate with this activity as both context and view callback.
     */
    OrderInfoLoadPresent orderInfoLoadPresent;
    private String mOrderNo;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderInfoLoadPresent = new OrderInfoLoadPresent(this, this);
    }

    @Override protected void onResume() {
        super.onResume();

        // A stack size of 1 means no other tracked activity is open. In that case, or with an
        // empty token, the flow goes through the splash screen.
        int size = ActivityStackManager.getManager().getSize();
        String token = preferencesService.getToken();

        if ((!TextUtils.isEmpty(token) && size != 1)) {
            // Broadcasts FINISH_ACTIVITY on the default EventBus before fetching; subscribers
            // handling that type react to it.
            EventBus.getDefault().post(new NotiRefreshEvent("", EventBusType.FINISH_ACTIVITY));
            orderInfoLoadPresent.getOrderInfo(mOrderNo);
        } else {
            Intent intent = new Intent(mContext, SplashActivity.class);
            // CLEAR_TOP plus the orderNo extra lets the splash path carry the same order number
            // forward.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("orderNo", mOrderNo);
            startActivity(intent);
            finish();
        }
    }

    @Override protected int getContentViewId() {
        return R.layout.activity_order_info_load;
    }

    @Override protected void initBundleData() {
        // getStringExtra returns null when the extra is absent, and that null is then passed to
        // the presenter or the splash intent.
        mOrderNo = getIntent().getStringExtra("orderNo");
    }

    @Override public void getOrderInfoSuccess(OrdersItemInfo ordersItemInfo) {
        loadingDialog.dismiss();

        if (ordersItemInfo != null) {

            // Checks run in order. A DONE order with a driver comment goes to
            // OrderDoneInfoActivity because that branch comes first. A DONE order without a
            // comment matches one of the DONE clauses whatever its extra-fee state, so it reaches
            // OrderCompleteActivity, as does FINISH. Any other status with no comment falls
            // through to OrderFreightActivity.
            if (ordersItemInfo.getOrderStatus() == OrderStatus.EXPIRED) {
                Utils.shortToast(mContext, "此订单已过期");
            } else {
                Intent intent = new Intent();
                if (ordersItemInfo.getOrderStatus() == OrderStatus.PLACED) {//未开始
                    intent.setClass(mContext, WaitOrdersInfoActivity.class);
                } else if (ordersItemInfo.getOrderStatus() == OrderStatus.CANCELED || ordersItemInfo.getDriverComment() != null) {//完成 or 取消
                    intent.setClass(mContext, OrderDoneInfoActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                } else if ((ordersItemInfo.getOrderStatus() == OrderStatus.DONE && ordersItemInfo.getExtraFees() != null
                    && ordersItemInfo.getExtraFees().getStatus() == PaymentStatus.SUCCESS)
                    || ordersItemInfo.getOrderStatus() == OrderStatus.FINISH
                    || (ordersItemInfo.getOrderStatus() == OrderStatus.DONE && ordersItemInfo.getExtraFees() == null)
                    || (ordersItemInfo.getOrderStatus() == OrderStatus.DONE && ordersItemInfo.getExtraFees() != null
                    && ordersItemInfo.getExtraFees().getStatus() != PaymentStatus.SUCCESS)) {
                    intent.setClass(mContext, OrderCompleteActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                } else {
                    intent.setClass(mContext, OrderFreightActivity.class);
                }
                // Every target screen receives the full order plus the "notification" flag.
                intent.putExtra("orderInfo", ordersItemInfo);
                intent.putExtra("flag", "notification");
                startActivity(intent);
            }
        } else {
            Utils.shortToast(mContext, "获取数据失败");
        }
        // Runs on every path, including expired and null orders, so this screen never stays open
        // after a result.
        finish();
    }

    @Override public void showLoading() {
        loadingDialog.show();
    }

    /**
     * An error from the presenter also closes the screen, after the message is shown and the
     * dialog dismissed.
     */
    @Override public void showToast(String msg) {
        Utils.shortToast(mContext, msg);
        loadingDialog.dismiss();
        finish();
    }
}
