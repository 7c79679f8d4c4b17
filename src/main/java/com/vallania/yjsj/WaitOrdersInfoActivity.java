/*
 * Shows a waiting order received in the intent, with the order's user, appointment time, distance,
 * vehicle type, price, comments and addresses over an AMap MapView, and lets the driver accept the
 * order. initBundleData reads the order, its list position and a flag. onCreate then builds
 * WaitOrderPresent with the map and the order and fills the views. Acceptance goes through
 * waitOrderPresent.takeOrder and resolves in takeOrderSuccess or takeOrderError. Every branch that
 * closes the screen posts an OrderRefreshEvent carrying mPosition. The MapView lifecycle is
 * forwarded by hand, and map and navigation teardown happens in onPause when finishing or on a
 * FINISH_ACTIVITY event.
 */
package com.vallania.yjsj;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.MapView;
import com.squareup.picasso.Picasso;
import com.vallania.yjsj.adapter.ListAddressAdapter;
import com.vallania.yjsj.base.BaseActivity;
import com.vallania.yjsj.base.EventBusType;
import com.vallania.yjsj.base.NotiRefreshEvent;
import com.vallania.yjsj.base.OrderRefreshEvent;
import com.vallania.yjsj.bean.AddressInfo;
import com.vallania.yjsj.bean.OrdersItemInfo;
import com.vallania.yjsj.bean.PaymentInfo;
import com.vallania.yjsj.bean.UserInfo;
import com.vallania.yjsj.network.exception.ApiException;
import com.vallania.yjsj.presenter.WaitOrderPresent;
import com.vallania.yjsj.utils.OrderStatus;
import com.vallania.yjsj.utils.Utils;
import com.vallania.yjsj.view.IWaitOrderView;
import com.vallania.yjsj.widget.MyListView;
import com.vallania.yjsj.widget.iosdialog.AlertDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WaitOrdersInfoActivity extends BaseActivity implements IWaitOrderView {

    @BindView(R.id.ordersinfo_mapview)
    MapView ordersinfo_mapview;
    @BindView(R.id.order_pirce_txt)
    TextView order_pirce_txt;
    @BindView(R.id.order_pirce_txt_tip)
    TextView order_pirce_txt_tip;
    @BindView(R.id.recive_order_btn)
    Button recive_order_btn;
    @BindView(R.id.order_comment_layout)
    LinearLayout order_comment_layout;
    @BindView(R.id.order_comment_txt)
    TextView order_comment_txt;
    @BindView(R.id.driver_carType)
    TextView driver_carType;
    @BindView(R.id.order_pirceinfo_txt)
    TextView order_pirceinfo_txt;

    WaitOrderPresent waitOrderPresent;

    private OrdersItemInfo ordersItemInfo;
    /**
     * Row index of this order in the list that opened the screen, defaulting to 0 when the extra
     * is absent. It is echoed in each OrderRefreshEvent so that list can update the right row.
     */
    private int mPosition;
    private String flag;
    private double totalMileage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The MapView must receive onCreate with the saved state before the presenter or any other
        // code uses it.
        ordersinfo_mapview.onCreate(savedInstanceState);
        // ordersItemInfo must already be filled from the intent at this point, since both the
        // presenter and initDriverView read it.
        waitOrderPresent = new WaitOrderPresent(this,this, ordersinfo_mapview, ordersItemInfo);
        initTitle();
        initDriverView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishActivity(NotiRefreshEvent notiRefreshEvent) {
        try {
            if (notiRefreshEvent.getChoiceType() == EventBusType.FINISH_ACTIVITY) {
                waitOrderPresent.onDestroyNavi();
                if (ordersinfo_mapview != null) {
                    ordersinfo_mapview.onDestroy();
                }
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_wait_orders_info;
    }

    @Override
    protected void initBundleData() {
        ordersItemInfo = (OrdersItemInfo) this.getIntent().getSerializableExtra("orderInfo");
        mPosition = this.getIntent().getIntExtra("position", 0);
        flag = this.getIntent().getStringExtra("flag");
    }

    private void initDriverView() {
        ImageView head_img = findViewById(R.id.head_img);
        TextView name_txt = findViewById(R.id.name_txt);
        TextView credit_txt = findViewById(R.id.credit_txt);
        TextView time_txt = findViewById(R.id.time_txt);
        TextView distance_txt = findViewById(R.id.distance_txt);
        MyListView address_recycleview = findViewById(R.id.address_recycleview);

        UserInfo userInfo = ordersItemInfo.getUser();
        PaymentInfo paymentInfo = ordersItemInfo.getPayment();

        Picasso.with(this).load(userInfo.getHeadShot()).placeholder(R.drawable.default_headimage).into(head_img);
        name_txt.setText(userInfo.getNickname());
        credit_txt.setText("信用分 " + userInfo.getScore());
        time_txt.setText(Utils.getTime(ordersItemInfo.getAptTime()));
        distance_txt.setText(Utils.driverToShip(ordersItemInfo.getGeoDistance()));
        driver_carType.setText(Utils.getStrCarType(ordersItemInfo.getVehicleType()));

        // Shown price is driver fee plus tip. For example, a fee of 50 and a tip of 5 display "¥
        // 55" with the note "(含感谢费5元)".
        BigDecimal price = paymentInfo.getDriverFee().add(paymentInfo.getTipFee());
        String priceTv = "¥ " + price;
        order_pirce_txt.setText(priceTv);
        // compareTo ignores scale, so a tip of 0.00 also counts as zero and hides the note, which
        // equals would not do.
        if (paymentInfo.getTipFee().compareTo(BigDecimal.ZERO) != 0) {
            order_pirce_txt_tip.setText("(含感谢费" + paymentInfo.getTipFee() + "元)");
        }

        if(TextUtils.isEmpty(ordersItemInfo.getComments())){
            order_comment_layout.setVisibility(View.GONE);
        }else{
            order_comment_layout.setVisibility(View.VISIBLE);
            order_comment_txt.setText(ordersItemInfo.getComments());
        }

        // The list holds the ship address first and the receive address second, and the adapter
        // shows them in that order.
        List<AddressInfo> list = new ArrayList<>();
        list.add(ordersItemInfo.getShip());
        list.add(ordersItemInfo.getReceive());

        address_recycleview.setAdapter(new ListAddressAdapter(this, list));
        address_recycleview.setFocusable(false);
    }


    private void initTitle() {
        TextView titile = findViewById(R.id.app_title_txt);
        titile.setText(getString(R.string.orderinfo_title_waitorder));

        ImageView back_btn = findViewById(R.id.app_title_left_btn);
        back_btn.setOnClickListener(view -> {
            super.onBackPressed();
        });

    }


    @OnClick({R.id.recive_order_btn,R.id.order_pirceinfo_txt})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.recive_order_btn:
                waitOrderPresent.takeOrder(ordersItemInfo.getOrderNo());
                break;
            case R.id.order_pirceinfo_txt:
                Intent intent = new Intent(this, PirceInfoActivity.class);
                // Passes the whole order under the key "orderinfo", which differs in case from the
                // "orderInfo" key this screen reads.
                intent.putExtra("orderinfo",ordersItemInfo);
                startActivity(intent);
                break;
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        ordersinfo_mapview.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isFinishing()) {
            waitOrderPresent.onDestroyNavi();
            if (ordersinfo_mapview != null) {
                ordersinfo_mapview.onDestroy();
            }
        } else {
            ordersinfo_mapview.onPause();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the MapView store its own state so onCreate can restore it.
        ordersinfo_mapview.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void showToast(String msg) {
        loadingDialog.dismiss();
    }

    @Override
    public void takeOrderError(ApiException e) {
        loadingDialog.dismiss();
        if ("o1005".equals(e.getCode()) || "o1012".equals(e.getCode()) || "o1013".equals(e.getCode())) {
            new AlertDialog(mContext).builder().setMsg(e.getMsg()).setPositiveButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ordersItemInfo.setOrderStatus(OrderStatus.CANCELED);
                    EventBus.getDefault().post(new OrderRefreshEvent(ordersItemInfo, mPosition, EventBusType.OEDER_LIST_REFERSH));
                    finish();
                }
            }).show();
            return;
        }
        if("ot001".equals(e.getCode())){
            new AlertDialog(mContext).builder().setMsg(e.getMsg()).setPositiveButton("确定", null).show();
            return;
        }
        // Code and message are joined with no separator in the toast.
        Utils.shortToast(mContext, e.getCode() + e.getMsg());
        if("o1004".equals(e.getCode())){
            // The order's status is left unchanged before this refresh, unlike the CANCELED branch
            // above.
            EventBus.getDefault().post(new OrderRefreshEvent(ordersItemInfo, mPosition, EventBusType.OEDER_LIST_REFERSH));
            finish();
        }
    }

    @Override
    public void takeOrderSuccess() {
        loadingDialog.dismiss();
        // Marks the order RECEIVED locally and posts it so the list row updates. The freight
        // screen then opens with the updated order and isFrist set to true, and this screen
        // finishes.
        ordersItemInfo.setOrderStatus(OrderStatus.RECEIVED);
        EventBus.getDefault().post(new OrderRefreshEvent(ordersItemInfo, mPosition, EventBusType.OEDER_LIST_REFERSH));
        Intent intent = new Intent(this, OrderFreightActivity.class);
        intent.putExtra("orderInfo", ordersItemInfo);
        intent.putExtra("isFrist",true);
        startActivity(intent);
        finish();
    }

}
