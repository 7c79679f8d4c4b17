/*
 * Shows one order's details on the route-change confirmation screen: time, vehicle type, notes,
 * start and end addresses, total price and distance. It also reacts to route-change notifications.
 * initBundleData reads the order from the intent, and initUi fills the bound views from it.
 * changeReciveType runs on the main thread. For a notice about this order it opens a dialog whose
 * button leads to the freight screen. For a notice about another order it shows a tappable top
 * snackbar. Tapping the fee detail text opens the price detail screen with the same order.
 */
package com.vallania.yjsj;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trycatch.mysnackbar.Prompt;
import com.trycatch.mysnackbar.TSnackbar;
import com.vallania.yjsj.base.BaseActivity;
import com.vallania.yjsj.base.EventBusType;
import com.vallania.yjsj.base.NotiRefreshEvent;
import com.vallania.yjsj.bean.NotificationInfo;
import com.vallania.yjsj.bean.OrdersItemInfo;
import com.vallania.yjsj.bean.PaymentInfo;
import com.vallania.yjsj.utils.DateHelper;
import com.vallania.yjsj.utils.OrderChangeStatus;
import com.vallania.yjsj.utils.Utils;
import com.vallania.yjsj.widget.iosdialog.AlertDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描    述：提示更改路线
 */
public class OrderConfirmChangePathActivity extends BaseActivity {

    //时间
    @BindView(R.id.order_comfim_change_time)
    TextView mTimeTv;
    //车型名称
    @BindView(R.id.order_comfim_change_carType)
    TextView mCarTypeTv;
    //具体车型数量规格
    @BindView(R.id.order_comfim_change_carType_type)
    LinearLayout mCarTypeTypeLv;
    //订单描述
    @BindView(R.id.driver_orderDescript)
    TextView mDescriptTv;

    /**
     * Container for the notes text; initUi hides it when the order has null or empty comments.
     */
    @BindView(R.id.order_comfim_change_descript_lyout)
    LinearLayout mDescriptLv;
    //起点
    @BindView(R.id.order_comfim_change_driver_start_address)
    TextView mAddressTv;
    //起点子信息
    @BindView(R.id.order_comfim_change_driver_start_subAddress_txt)
    TextView mSubAddressTv;
    //终点
    @BindView(R.id.order_comfim_change_driver_end_address)
    TextView mEndAddressTv;
    //终点信息
    @BindView(R.id.order_comfim_change_driver_end_subAddress_txt)
    TextView mEndSubAddressTv;
    //费用明细
    @BindView(R.id.order_comfim_change_tip_txt)
    TextView mConfirmTipTv;

    //显示价格
    @BindView(R.id.order_comfim_change_price_tv)
    TextView mPriceTv;

    //几米之类的表述
    @BindView(R.id.order_comfim_change_tipprice_txt)
    TextView mMeterTv;



    /**
     * The order shown here, taken from the "orderInfo" extra. initUi, the dialog button and the
     * fee detail click all read it, and it is passed on to the next screens.
     */
    private OrdersItemInfo ordersItemInfo;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_order_comfirm_change_path;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initUi dereferences ordersItemInfo and the bound views without null checks, so both have
        // to be set by the time super.onCreate returns.
        initUi();
        initTitle();
    }

    private void initTitle() {
        TextView titile = findViewById(R.id.app_title_txt);
        titile.setText(getString(R.string.comfrim_change_path));
        // The title bar's left button just closes this screen.
        findViewById(R.id.app_title_left_btn).setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeReciveType(NotiRefreshEvent event) {
        // Only route-change events are handled; events of any other choice type are ignored.
        if (event.getChoiceType() == EventBusType.ORDER_CHANGEPATH) {
            NotificationInfo info = event.getInfo();
            // Matching order numbers decide between the dialog for this order and a snackbar for a
            // different one.
            if (info.getOrderNo().equals(ordersItemInfo.getOrderNo())) {
                // Stays empty when the status is neither AGREE nor DISAGREE, so the dialog then
                // shows no message.
                String title = "";
                if (info.getOrderChangeStatus() == OrderChangeStatus.AGREE) {
                    title = "变更路线成功";
                } else if (info.getOrderChangeStatus() == OrderChangeStatus.DISAGREE) {
                    title = "变更路线失败，货主未同意变更";
                }
                new AlertDialog(mContext)
                        .builder()
                        .setMsg(title)
                        .setPositiveButton("知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.setClass(mContext, OrderFreightActivity.class);
                                intent.putExtra("orderInfo", ordersItemInfo);
                                intent.putExtra("flag", "ChangePath");
                                // With CLEAR_TOP, if an OrderFreightActivity is already in the
                                // task, the activities above it, this one included, are closed
                                // rather than a copy being stacked on top.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                        })
                        .show();
            } else {
                // 其他订单的通知：顶部提示，点击进入该订单详情
                final ViewGroup parentView = (ViewGroup) findViewById(R.id.app_title_txt).getRootView();
                // Attached to the root view of the title text, which is the window's top-level
                // view, so the notice is not limited to one part of the layout.
                TSnackbar snackbar = TSnackbar.make(parentView, event.getMessage(), 0, 0)
                        .setPromptThemBackground(Prompt.WARNING);

                snackbar.setBackgroundColor(getResources().getColor(R.color.colorBlack));
                snackbar.addIcon(R.drawable.icon_noti);
                View view = snackbar.getView();

                // Tapping dismisses the snackbar and opens the loading screen for the notified
                // order, passing only its order number.
                view.setOnClickListener(view1 -> {
                    snackbar.dismiss();
                    Intent intent = new Intent(mContext, OrderInfoLoadActivity.class);
                    intent.putExtra("orderNo", info.getOrderNo());
                    startActivity(intent);
                });
                snackbar.show();
            }
        }
    }

    private void initUi() {
        mTimeTv.setText(new DateHelper(ordersItemInfo.getAptTime()).getM_D_hs());
        mCarTypeTv.setText(Utils.getStrCarType(
                ordersItemInfo.getVehicleType()
        ));
        // Null or empty comments hide the whole notes block. The text view still gets "" in place
        // of null.
        if (ordersItemInfo.getComments() == null || "".equals(ordersItemInfo.getComments())) {
            mDescriptLv.setVisibility(View.GONE);
        }
        mDescriptTv.setText(ordersItemInfo.getComments() != null ? ordersItemInfo.getComments() : "");

        mAddressTv.setText(ordersItemInfo.getShip()
                .getMapAddress());
        mEndAddressTv.setText(ordersItemInfo.getReceive()
                .getMapAddress());

        PaymentInfo paymentInfo = ordersItemInfo.getPayment();
        // The total fee is concatenated as it stands after the yen sign, so a total of 120.5 shows
        // "¥ 120.5".
        mPriceTv.setText("¥ " + paymentInfo.getTotalFee() + "");
        if (ordersItemInfo.getDistance() < 1000) {
            // Below 1000 the distance is cast to int, which drops the fraction: 850.7 shows
            // "约850m".
            mMeterTv.setText("约" + (int) ordersItemInfo.getDistance() + "m");
        } else {
            // From 1000 up, distances below the payment's start kilometres go through
            // saveOneDecimal, and those at or past it round up. With startKm 3, 4200 shows
            // "约5km".
            if ((ordersItemInfo.getDistance() / 1000) < paymentInfo.getStartKm().doubleValue()) {
                // startKm must be non-null here, because doubleValue is called on it.
                mMeterTv.setText("约" +  Utils.saveOneDecimal(ordersItemInfo.getDistance() / 1000) + "km");
            } else {
                mMeterTv.setText("约" + (int) Math.ceil(ordersItemInfo.getDistance() / 1000) + "km");
            }

        }

        // Joins the start sub-address and detail address with two spaces, with a null part
        // becoming empty. A null sub-address and a detail of "Room 3" give "  Room 3".
        mSubAddressTv.setText((ordersItemInfo.getShip().getSubAddress() != null ?
               ordersItemInfo .getShip().getSubAddress() : "")
                +
                "  "
                +
                (ordersItemInfo.getShip().getDetailAddress() !=
                        null ? ordersItemInfo.getShip().getDetailAddress() : ""));

        // Same two-space join for the destination, with null parts treated as empty.
        String endSubAddress = (ordersItemInfo.getReceive().getSubAddress() != null ?
                ordersItemInfo.getReceive().getSubAddress() : "")
                +
                "  "
                +
                (ordersItemInfo.getReceive().getDetailAddress() !=
                        null ? ordersItemInfo.getReceive().getDetailAddress() : "");


        mEndSubAddressTv.setText(endSubAddress);
    }

    @Override
    protected void initBundleData() {
        // initUi reads this without a null check, so any caller must put an OrdersItemInfo under
        // this key.
        ordersItemInfo = (OrdersItemInfo) getIntent().getSerializableExtra("orderInfo");
    }

    @OnClick(R.id.order_comfim_change_tip_txt)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.order_comfim_change_tip_txt:
                Intent intent = new Intent(this, PirceInfoActivity.class);
                // The price screen receives the order under "orderinfo" with a lowercase i, unlike
                // the "orderInfo" key read in initBundleData.
                intent.putExtra("orderinfo", ordersItemInfo);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
