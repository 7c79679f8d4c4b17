/*
 * Shows a driver's freight order as it moves from received through pickup, delivery and arrival to
 * finish, with a map, the shipper's details, both addresses and a menu of order actions. The order
 * comes in as the orderInfo extra and is kept in ordersItemInfo, which the handlers read; updateUI
 * sets the title, main button and menu items from its status, and setUI fills the shipper, price,
 * time, vehicle and address views. The main button asks OrderFreightPresent for the next status,
 * and the presenter answers through the IOrderFreightView callbacks, which update or replace the
 * order, post an OrderRefreshEvent for the order list and redraw. EventBus notifications can
 * refetch this order, open another one or close the screen, and navigation goes to the built-in
 * AMap page or an installed map app.
 */
package com.vallania.yjsj;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.AmapPageType;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviLatLng;
import com.baidu.tts.client.SpeechSynthesizer;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.squareup.picasso.Picasso;
import com.trycatch.mysnackbar.Prompt;
import com.trycatch.mysnackbar.TSnackbar;
import com.vallania.yjsj.adapter.ListAddressAdapter;
import com.vallania.yjsj.base.BaseActivity;
import com.vallania.yjsj.base.EventBusType;
import com.vallania.yjsj.base.NotiRefreshEvent;
import com.vallania.yjsj.base.OrderRefreshEvent;
import com.vallania.yjsj.bean.AddressInfo;
import com.vallania.yjsj.bean.NotificationInfo;
import com.vallania.yjsj.bean.OrdersItemInfo;
import com.vallania.yjsj.bean.PaymentInfo;
import com.vallania.yjsj.presenter.OrderFreightPresent;
import com.vallania.yjsj.service.LocationService;
import com.vallania.yjsj.utils.CarType;
import com.vallania.yjsj.utils.OrderStatus;
import com.vallania.yjsj.utils.PaymentStatus;
import com.vallania.yjsj.utils.Utils;
import com.vallania.yjsj.view.IOrderFreightView;
import com.vallania.yjsj.widget.CircleImageView;
import com.vallania.yjsj.widget.MultiSelectPopWindow;
import com.vallania.yjsj.widget.MyListView;
import com.vallania.yjsj.widget.iosdialog.AlertDialog;

import java.math.BigDecimal;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 订单运输中
 */
public class OrderFreightActivity extends BaseActivity implements IOrderFreightView, INaviInfoCallback {
    /**
     * Map whose lifecycle calls (onCreate, onResume, onPause, onSaveInstanceState, onDestroy) are
     * forwarded from this activity's own callbacks; the same view is handed to the presenter.
     */
    @BindView(R.id.freight_mapview)
    TextureMapView freight_mapview;
    @BindView(R.id.freight_navigation_layout)
    LinearLayout freight_navigation_layout;
    @BindView(R.id.freight_order_btn)
    Button freight_order_btn;
    @BindView(R.id.app_title_txt)
    TextView titile;
    @BindView(R.id.app_title_left_btn)
    ImageView app_title_left_btn;
    @BindView(R.id.app_title_right_btn)
    ImageView app_title_right_btn;
    /**
     * Top-right menu built in initTitle. The menu_item fields below are found inside its layout,
     * not bound by ButterKnife, so they stay null until initTitle has run.
     */
    private PopupWindow menuPopupWindow;
    TextView menu_item_cancelorder;
    TextView menu_item_scancode;
    TextView menu_item_extras;
    TextView menu_item_sever;
    TextView menu_item_complaint;
    View menu_item_cancelorder_view;
    View menu_item_scancode_view;
    View menu_item_extras_view;
    @BindView(R.id.head_img)
    CircleImageView head_img;
    @BindView(R.id.name_txt)
    TextView name_txt;
    @BindView(R.id.credit_txt)
    TextView credit_txt;
    @BindView(R.id.tip_txt)
    TextView tip_txt;
    @BindView(R.id.price_txt)
    TextView price_txt;
    @BindView(R.id.order_aptTiem_txt)
    TextView order_aptTiem_txt;
    @BindView(R.id.driver_carType)
    TextView driver_carType;
    @BindView(R.id.freight_phone_layout)
    LinearLayout freight_phone_layout;//电话
    @BindView(R.id.order_address_listview)
    MyListView order_address_listview;
    @BindView(R.id.driver_comment)
    TextView driver_comment;
    @BindView(R.id.driver_comment_view)
    View driver_comment_view;
    /**
     * Single SpeechSynthesizer instance, shared with the presenter for voice prompts and released
     * and nulled in releaseResources.
     */
    private SpeechSynthesizer mSpeechSynthesizer;
    private OrderFreightPresent orderFreightPresent;
    /**
     * Current order, set from the intent in initBundleData and replaced by getOrderInfoSuccess;
     * click handlers, navigation and both UI setters read it at call time.
     */
    private OrdersItemInfo ordersItemInfo;
    private String orderNo = "";
    /**
     * List position from the postion extra (0 when absent), sent back with each OrderRefreshEvent.
     */
    private int mPostion;
    /**
     * Last value passed to getTwoPointDistance.
     */
    private double distance = 0;
    /**
     * ADDEXTRA, CANCELORDER and CHANGE_PATH are request codes for startActivityForResult and are
     * matched in onActivityResult; CALL_PHONE_STATE is the permission request code.
     */
    private static final int ADDEXTRA = 1;
    private static final int CANCELORDER = 1001;
    private static final int CALL_PHONE_STATE = 1002;
    private static final int CHANGE_PATH = 1003;
    /**
     * Detail block shown or hidden by the fold toggle in onClick.
     */
    @BindView(R.id.order_freight_content_layout)
    LinearLayout mContentLv;
    @BindView(R.id.order_freight_fold)
    TextView orderFreightFold;
    @BindView(R.id.order_freight_time_layout)
    LinearLayout orderFreightTimeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ordersItemInfo and the bound views are used right after this call, so by now
        // initBundleData must have set the order and the views must be bound.
        super.onCreate(savedInstanceState);

        // The map view needs the saved state forwarded before it is used.
        freight_mapview.onCreate(savedInstanceState);
        mSpeechSynthesizer = SpeechSynthesizer.getInstance();

        orderFreightPresent = new OrderFreightPresent(this, this, freight_mapview, mSpeechSynthesizer);
        // The greeting in play runs only for a RECEIVED order opened with isFrist true; it is
        // posted 500 ms later on this thread's looper.
        if (ordersItemInfo.getOrderStatus() == OrderStatus.RECEIVED) {
            if (getIntent().getBooleanExtra("isFrist", false))
                new Handler().postDelayed(() -> play(), 500);
        }

        // The presenter gets its own reference to the order here; getOrderInfoSuccess later
        // replaces only this activity's field and does not call this again.
        orderFreightPresent.setOrdersItemInfo(ordersItemInfo);
        // Any "flag" extra makes the list refresh with position -1000 rather than mPostion, and the
        // order is fetched again, since after a route change the shipper's answer decides it.
        if (getIntent().hasExtra("flag")) {
            // -1000 is sent in place of mPostion for this case.
            EventBus.getDefault().post(new OrderRefreshEvent(ordersItemInfo, -1000, EventBusType.DELIVERY_LIST_REFERSH));
            orderFreightPresent.getOrderInfo(orderNo);
        }
        // initTitle must come before updateUI, because updateUI changes the menu item views that
        // initTitle inflates.
        initTitle();
        updateUI();
        setUI();
    }

    /**
     * Receives every NotiRefreshEvent, as changeReciveType does; each handler acts only on its own
     * choice types. releaseResources runs here before finish and again from onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishActivity(NotiRefreshEvent notiRefreshEvent) {
        if (notiRefreshEvent.getChoiceType() == EventBusType.FINISH_ACTIVITY) {
            releaseResources();
            finish();
        }
    }

    private void initTitle() {
        app_title_right_btn.setImageResource(R.drawable.top_right_menu_icon);
        app_title_right_btn.setVisibility(View.VISIBLE);
        // 85 dp wide, and the last argument makes the popup focusable so it takes touches and the
        // back key while shown.
        menuPopupWindow = new PopupWindow(getRightTopMenu(), Utils.dp2px(this, 85), ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }

    @SuppressLint("ClickableViewAccessibility")
    private View getRightTopMenu() {
        View conentView = getLayoutInflater().inflate(R.layout.order_topright_menu_popwindow, null);
        menu_item_cancelorder = conentView.findViewById(R.id.menu_item_cancelorder);
        menu_item_scancode = conentView.findViewById(R.id.menu_item_scancode);
        menu_item_extras = conentView.findViewById(R.id.menu_item_extras);
        menu_item_sever = conentView.findViewById(R.id.menu_item_sever);
        menu_item_complaint = conentView.findViewById(R.id.menu_item_complaint);
        menu_item_cancelorder_view = conentView.findViewById(R.id.menu_item_cancelorder_view);
        menu_item_scancode_view = conentView.findViewById(R.id.menu_item_scancode_view);
        menu_item_extras_view = conentView.findViewById(R.id.menu_item_extras_view);

        //运输中扫码更换运单
        menu_item_scancode.setOnClickListener((v) -> {
            menuPopupWindow.dismiss();
            IntentIntegrator intentIntegrator = new IntentIntegrator((Activity) mContext);
            intentIntegrator.setOrientationLocked(false);
            intentIntegrator.setCaptureActivity(CustomCaptureActivity.class);
            intentIntegrator.initiateScan();
        });
        //取消订单
        menu_item_cancelorder.setOnClickListener(v -> {
            // Only the negative button goes on to CancelOrderActivity; the positive one just
            // closes the dialog. A RESULT_OK from that screen marks the order CANCELED in
            // onActivityResult.
            new AlertDialog(mContext).builder()
                    .setMsg("确定要取消运单吗？").setPositiveButton("再等等", null)
                    .setNegativeButton("取消运单", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, CancelOrderActivity.class);
                            intent.putExtra("orderInfo", ordersItemInfo);
                            startActivityForResult(intent, CANCELORDER);

                        }
                    }).show();
            menuPopupWindow.dismiss();
        });
        //加收费用
        menu_item_extras.setOnClickListener(v -> {
            // A RESULT_OK from ExtrasActivity makes onActivityResult fetch the order again.
            Intent intent = new Intent(this, ExtrasActivity.class);
            intent.putExtra("orderInfo", ordersItemInfo);
            startActivityForResult(intent, ADDEXTRA);
            menuPopupWindow.dismiss();
        });
        //客服
        menu_item_sever.setOnClickListener(v -> {
            menuPopupWindow.dismiss();
            // With CALL_PHONE granted the service line is called at once; otherwise only the
            // permission is requested under CALL_PHONE_STATE.
            if (EasyPermissions.hasPermissions(this, Manifest.permission.CALL_PHONE)) {
                Utils.callToServer(mContext);
            } else
                EasyPermissions.requestPermissions(this, "拨打电话需要您授予权限!", CALL_PHONE_STATE, Manifest.permission.CALL_PHONE);
        });
        //投诉
        menu_item_complaint.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, OrderComplainActivity.class);
            intent.putExtra("orderInfo", ordersItemInfo);
            startActivity(intent);
            menuPopupWindow.dismiss();
        });


        // A touch that reaches the content view itself closes the menu; returning false leaves the
        // event unconsumed.
        conentView.setOnTouchListener((v, event) -> {
            if (menuPopupWindow != null && menuPopupWindow.isShowing()) {
                menuPopupWindow.dismiss();
            }

            return false;
        });
        return conentView;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_order_freight;
    }

    @Override
    protected void initBundleData() {
        // The orderInfo extra is required: without it ordersItemInfo is null and the next line
        // throws a NullPointerException.
        ordersItemInfo = (OrdersItemInfo) getIntent().getSerializableExtra("orderInfo");
        orderNo = ordersItemInfo.getOrderNo();
        // The extra key is spelled postion; 0 is used when it is absent.
        mPostion = getIntent().getIntExtra("postion", 0);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * START 导航到发货点，END 导航到卸货点
     */
    private int mAddr = 10;
    /**
     * START and END are the two values mAddr takes; LOCATMAP through TENCENTMAP are the app
     * indexes showNavi switches on.
     */
    private static final int START = 10;
    private static final int END = 11;
    private static final int LOCATMAP = 0;
    private static final int BAIDUMAP = 1;
    private static final int GAODEMAP = 2;
    private static final int TENCENTMAP = 3;

    @OnClick({R.id.freight_navigation_layout, R.id.freight_order_btn, R.id.freight_phone_layout,
            R.id.app_title_left_btn, R.id.app_title_right_btn, R.id.order_freight_fold, R.id.order_pirceinfo_txt})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.freight_navigation_layout://弹出导航地图
                showChoiceMap();
                break;
            case R.id.freight_order_btn:
                // The main button moves the order one step: RECEIVED to PICKUP, PICKUP to
                // DELIVERING, DELIVERING to ARRIVE, ARRIVE to FINISH. Any other status does
                // nothing.
                switch (ordersItemInfo.getOrderStatus()) {
                    case RECEIVED:
                        // Distance from the position last stored in LocationService to the loading
                        // point; the 1000 limit matches the 1 km wording in showArriveDialog.
                        // Example: at 1500 the driver must confirm arrival in a dialog, at 800 the
                        // status is updated at once.
                        double shipDistance = Utils.getDistance(new LatLng(LocationService.LatY, LocationService.lngX), new LatLng(ordersItemInfo.getShip().getLat(), ordersItemInfo.getShip().getLon()));
                        if (shipDistance > 1000)
                            showArriveDialog(OrderStatus.PICKUP);
                        else
                            orderFreightPresent.updateOrderStatus(orderNo, OrderStatus.PICKUP);
                        break;
                    case PICKUP:
                        orderFreightPresent.updateOrderStatus(orderNo, OrderStatus.DELIVERING);
                        break;
                    case DELIVERING:
                        // Same check against the receiving point before ARRIVE.
                        double receiveDistance = Utils.getDistance(new LatLng(LocationService.LatY, LocationService.lngX), new LatLng(ordersItemInfo.getReceive().getLat(), ordersItemInfo.getReceive().getLon()));
                        if (receiveDistance > 1000)
                            showArriveDialog(OrderStatus.ARRIVE);
                        else
                            orderFreightPresent.updateOrderStatus(orderNo, OrderStatus.ARRIVE);
                        break;
                    case ARRIVE:
                        orderFreightPresent.updateOrderStatus(orderNo, OrderStatus.FINISH);
                        break;

                }
                break;
            case R.id.freight_phone_layout://点击拨打电话
                // With CALL_PHONE granted the contact is chosen in callPhone; otherwise only the
                // permission is requested.
                if (EasyPermissions.hasPermissions(this, Manifest.permission.CALL_PHONE)) {
                    callPhone();
                } else
                    EasyPermissions.requestPermissions(this, "拨打电话需要您授予权限!", CALL_PHONE_STATE, Manifest.permission.CALL_PHONE);
                break;
            case R.id.app_title_left_btn:
                onBackPressed();
                break;
            case R.id.app_title_right_btn:
                // Shows the menu built in initTitle under the title's right button.
                menuPopupWindow.showAsDropDown(app_title_right_btn);
                break;
            case R.id.order_freight_fold:
                // The label itself is the fold state: 展开 means the block is folded, so this branch
                // unfolds it and changes the label to 收起. Concatenating with an empty string turns
                // the CharSequence into a String for equals.
                if (("" + orderFreightFold.getText()).equals("展开")) {
                    orderFreightFold.setText("收起");
                    Drawable drawable = getResources().getDrawable(R.drawable.waite_down);
                    // setCompoundDrawables draws with the drawable's own bounds, so they are set
                    // to its minimum size first.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    orderFreightFold.setCompoundDrawables(drawable, null, null, null);
                    mContentLv.setVisibility(View.VISIBLE);
                } else {
                    orderFreightFold.setText("展开");
                    Drawable drawable = getResources().getDrawable(R.drawable.waite_up);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    orderFreightFold.setCompoundDrawables(drawable, null, null, null);
                    mContentLv.setVisibility(View.GONE);
                }
                break;
            case R.id.order_pirceinfo_txt:
                Intent intent = new Intent(this, OrderPriceInfoActivity.class);
                intent.putExtra("orderInfo", ordersItemInfo);
                startActivity(intent);
                break;
        }
    }

    private void callPhone() {
        // Before delivery only the shipper (getUser) can be called. From DELIVERING on, the
        // receiver is offered when it has a number, otherwise the shipper is called; statuses
        // outside these cases do nothing.
        switch (ordersItemInfo.getOrderStatus()) {
            case RECEIVED:
            case PICKUP:
                if (TextUtils.isEmpty(ordersItemInfo.getUser().getPhone())) {
                    Utils.shortToast(this, "未获取到号码!");
                } else
                    Utils.call(this, ordersItemInfo.getUser().getPhone());
                break;
            case DELIVERING:
            case ARRIVE:
            case FINISH:
                if (TextUtils.isEmpty(ordersItemInfo.getReceive().getPhone())) {
                    if (TextUtils.isEmpty(ordersItemInfo.getUser().getPhone())) {
                        Utils.shortToast(this, "未获取到号码!");
                    } else
                        Utils.call(this, ordersItemInfo.getUser().getPhone());
                } else {
                    // The labels double as keys: the confirm callback compares the chosen text
                    // with the same strings, so both places must match. Default selection 0 is the
                    // receiver.
                    List<String> list = new ArrayList<>();
                    list.add("联系收货人");
                    list.add("联系发货人");
                    new MultiSelectPopWindow.Builder(this).setConfirmListener((messageEvent) -> {
                        if (messageEvent.getSelectData().equals("联系收货人")) {
                            // Checked again because the callback reads ordersItemInfo when the
                            // choice is made, and getOrderInfoSuccess may have replaced it by
                            // then.
                            if (TextUtils.isEmpty(ordersItemInfo.getReceive().getPhone())) {
                                Utils.shortToast(this, "未获取到号码!");
                            } else
                                Utils.call(this, ordersItemInfo.getReceive().getPhone());
                        } else if (messageEvent.getSelectData().equals("联系发货人")) {
                            if (TextUtils.isEmpty(ordersItemInfo.getUser().getPhone())) {
                                Utils.shortToast(this, "未获取到号码!");
                            } else
                                Utils.call(this, ordersItemInfo.getUser().getPhone());
                        }
                    }).setDataArray(list)
                            .setCancel("取消").setTitle("请选择联系人")
                            .setConfirm("确定").setDefultSelect(0)
                            .build().show(new View(this));
                }
                break;
        }
    }

    private void showChoiceMap() {
        // A new layout and ViewHolder are built on every call, so highlights and visibility set
        // below start from the layout's defaults.
        View contentView = getLayoutInflater().inflate(R.layout.view_select_navigation, null);
        ViewHolder holder = new ViewHolder(contentView);
        // 按订单状态设置默认导航目的地
        switch (ordersItemInfo.getOrderStatus()) {
            // Before pickup the loading point is preselected, from DELIVERING on the receiving
            // point. This also resets mAddr, so a choice made in an earlier picker does not carry
            // over.
            case RECEIVED:
            case PICKUP:
                mAddr = START;
                holder.mStartRl.setBackgroundResource(R.drawable.shape_orange);
                holder.mStartIv.setVisibility(View.VISIBLE);

                holder.mEndRl.setBackgroundResource(R.drawable.shape_black);
                holder.mEndIv.setVisibility(View.GONE);
                break;
            case DELIVERING:
            case ARRIVE:
            case FINISH:
                mAddr = END;
                holder.mStartRl.setBackgroundResource(R.drawable.shape_black);
                holder.mStartIv.setVisibility(View.GONE);

                holder.mEndRl.setBackgroundResource(R.drawable.shape_orange);
                holder.mEndIv.setVisibility(View.VISIBLE);
                break;
        }


        // Each third-party entry and its divider are made visible only when that package is
        // installed; the built-in entry is not changed here.
        if (Utils.isAvilible(this, "com.baidu.BaiduMap")) {//传入指定应用包名
            holder.mBaiduTv.setVisibility(View.VISIBLE);
            holder.mBaiduView.setVisibility(View.VISIBLE);
        }
        if (Utils.isAvilible(this, "com.autonavi.minimap")) {//传入指定应用包名
            holder.mAutonaviTv.setVisibility(View.VISIBLE);
            holder.mAutonaviView.setVisibility(View.VISIBLE);
        }
        if (Utils.isAvilible(this, "com.tencent.map")) {//传入指定应用包名
            holder.mTencentTv.setVisibility(View.VISIBLE);
            holder.mTencentView.setVisibility(View.VISIBLE);
        }


        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));  //要为popWindow设置一个背景才有效
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        //设置popupWindow可聚焦
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        //点击外部popueWindow消失，测试没用，基本都是拦截事件消费掉了，只能自己写代码了
        popupWindow.setOutsideTouchable(true);
        // Back closes the picker and is consumed; any other key passes through.
        contentView.setOnKeyListener((v, keyCode, event) -> {
            if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
                return true;
            } else
                return false;
        });
        // Tapping an address moves the highlight and sets mAddr, which showNavi reads when an app
        // entry is tapped.
        holder.mStartRl.setOnClickListener((view) -> {
            mAddr = START;

            holder.mStartRl.setBackgroundResource(R.drawable.shape_orange);
            holder.mStartIv.setVisibility(View.VISIBLE);

            holder.mEndRl.setBackgroundResource(R.drawable.shape_black);
            holder.mEndIv.setVisibility(View.GONE);
        });
        holder.mEndRl.setOnClickListener((view) -> {
            mAddr = END;

            holder.mStartRl.setBackgroundResource(R.drawable.shape_black);
            holder.mStartIv.setVisibility(View.GONE);

            holder.mEndRl.setBackgroundResource(R.drawable.shape_orange);
            holder.mEndIv.setVisibility(View.VISIBLE);
        });

        // Each app entry closes the picker first, which restores the window alpha through the
        // dismiss listener, and then starts navigation.
        holder.mInlayTv.setOnClickListener((view) -> {
            popupWindow.dismiss();
            showNavi(LOCATMAP);
        });
        holder.mBaiduTv.setOnClickListener((view) -> {
            popupWindow.dismiss();
            showNavi(BAIDUMAP);
        });
        holder.mAutonaviTv.setOnClickListener((view) -> {
            popupWindow.dismiss();
            showNavi(GAODEMAP);
        });
        holder.mTencentTv.setOnClickListener((view) -> {
            popupWindow.dismiss();
            showNavi(TENCENTMAP);
        });

        popupWindow.setOnDismissListener(() -> setBackgroundAlpha(1f));

        // Dims the activity behind the picker; the dismiss listener above undoes it.
        setBackgroundAlpha(0.8f);
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Alpha 1 clears FLAG_DIM_BEHIND and any other value sets it, and the comparison is exact.
     * Example: 0.8f sets alpha 0.8 with the dim flag on; 1f sets alpha 1 and clears it.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(lp);
    }

    /**
     * mapApp is the app index: 0 built-in, 1 Baidu, 2 Gaode, 3 Tencent, matching LOCATMAP
     * through TENCENTMAP. Other values do nothing. The destination is the loading point when mAddr
     * is START, else the receiving point.
     */
    private void showNavi(int mapApp) {
        String title = "";
        NaviLatLng destination;
        if (START == mAddr) {
            destination = new NaviLatLng(ordersItemInfo.getShip().getLat(), ordersItemInfo.getShip().getLon());
            title = "去往发货起点";
        } else {
            destination = new NaviLatLng(ordersItemInfo.getReceive().getLat(), ordersItemInfo.getReceive().getLon());
            title = "去往发货终点";
        }
        switch (mapApp) {
            case LOCATMAP:
                //第一个参数startPoint是导航起点位置，第二个参数middlePoints是导航途经点，第三个参数endPoint是导航终点，三个参数均为Poi类型
                //第四个参数naviType为导航类型，电动车对应AmapNaviType.RIDE，其余对应AmapNaviType.DRIVER
                com.amap.api.maps.model.LatLng p1 = new com.amap.api.maps.model.LatLng(destination.getLatitude(), destination.getLongitude());
                AmapNaviParams amapNaviParams;
                // E_BIKE orders get RIDE navigation, every other vehicle type DRIVER.
                if (ordersItemInfo.getVehicleType() == CarType.E_BIKE) {
                    amapNaviParams = new AmapNaviParams(new Poi("", new com.amap.api.maps.model.LatLng(LocationService.LatY, LocationService.lngX), ""),
                            null, new Poi(title, p1, ""), AmapNaviType.RIDE, AmapPageType.NAVI);
                } else {
                    amapNaviParams = new AmapNaviParams(new Poi("", new com.amap.api.maps.model.LatLng(LocationService.LatY, LocationService.lngX), ""),
                            null, new Poi(title, p1, ""), AmapNaviType.DRIVER, AmapPageType.NAVI);
                }

                amapNaviParams.setUseInnerVoice(true);
                // This activity is passed as the INaviInfoCallback; its callback methods below
                // take no action.
                AmapNaviPage.getInstance().showRouteActivity(this, amapNaviParams, this);
                break;
            case BAIDUMAP:
                try {
                    // Intent.getIntent parses an intent: URI that names the target package; a URI
                    // that fails to parse is only logged.
                    Intent intent = Intent.getIntent("intent://map/direction?" +
                            "destination=latlng:" + destination.getLatitude() + "," + destination.getLongitude() + "|name:我的目的地&" +        //终点
                            "mode=driving&" +          //导航路线方式
                            "&src=appname#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                    startActivity(intent); //启动调用
                } catch (URISyntaxException e) {
                    Log.e("intent", e.getMessage());
                }

                break;
            case GAODEMAP:
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.addCategory("android.intent.category.DEFAULT");
                // The androidamap navi URI carries the destination's latitude and longitude as
                // separate lat and lon parameters.
                Uri uri = Uri.parse("androidamap://navi?sourceApplication=" + "appname" + "&poiname=" + "fangheng" + "&lat="
                        + destination.getLatitude() + "&lon=" + destination.getLongitude() + "&dev=" + 1 + "&style=" + 2);
                intent.setData(uri);
                startActivity(intent);
                break;
            case TENCENTMAP:
                try {
                    /**
                     * type可选，驾车：drive，公交：bus，步行：walk，不传默认为驾车。
                     * to:终点名称。
                     * tocoord:终点坐标，（即原tofloc参数），输入参数形式为纬度,经度。如果已传入to参数，则可不传该参数，服务端自动进行地址解析并在地图上标注。
                     * policy:公交路线查询策略（仅在type=bus时有效），取值为：
                     * 0：推荐,1：少换乘,2：少步行,3：不坐地铁
                     * referer：来源appname。
                     */
                    String url1 = "qqmap://map/routeplan?type=drive&to=" + "我的目的地" + "&tocoord=" + destination.getLatitude() + "," + destination.getLongitude() + "&policy=2&referer=myapp";
                    // Any failure in building or starting the intent is caught and logged, so
                    // nothing opens.
                    Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(url1));
                    startActivity(intent1);
                } catch (Exception e) {
                    Log.e("intent", e.getMessage());
                }
                break;
        }
    }

    private void showArriveDialog(OrderStatus status) {
        String title;
        // Any status other than PICKUP gets the unloading-point text. Only the confirm button
        // acts, and it sends the same target status the main button would have sent directly.
        if (status == OrderStatus.PICKUP) {
            title = "距装货地大于1公里，请确认是否到达?";
        } else
            title = "距卸货地大于1公里，请确认是否到达？";
        new AlertDialog(mContext).builder()
                .setMsg(title).setPositiveButton("已到达", (v) -> orderFreightPresent.updateOrderStatus(orderNo, status))
                .setNegativeButton("未到达")
                .show();
    }

    private void setUI() {
        // Picasso shows the placeholder until the shipper's head shot loads.
        Picasso.with(this).load(ordersItemInfo.getUser().getHeadShot()).placeholder(R.drawable.default_headimage).into(head_img);
        name_txt.setText(ordersItemInfo.getUser().getNickname());
        credit_txt.setText("信用分 " + ordersItemInfo.getUser().getScore());

        PaymentInfo paymentInfo = ordersItemInfo.getPayment();
        // compareTo is used rather than equals, so a zero fee of any scale, 0 or 0.00, hides the
        // tip line.
        if (ordersItemInfo.getPayment().getTipFee().compareTo(BigDecimal.ZERO) == 0) {
            tip_txt.setVisibility(View.GONE);
        } else {
            tip_txt.setVisibility(View.VISIBLE);
            tip_txt.setText("(含感谢费" + ordersItemInfo.getPayment().getTipFee() + "元)");
        }
        // The shown price is driver fee plus tip: fees of 100.00 and 5 give ¥105.00, with the tip
        // line reading (含感谢费5元).
        BigDecimal price = paymentInfo.getDriverFee().add(paymentInfo.getTipFee());
        price_txt.setText("\u00a5" + price);
        order_aptTiem_txt.setText(Utils.getTime(ordersItemInfo.getAptTime()));

        driver_carType.setText(Utils.getStrCarType(ordersItemInfo.getVehicleType()));
        // The adapter gets the loading point first and the receiving point second.
        List<AddressInfo> list = new ArrayList<AddressInfo>();
        list.add(ordersItemInfo.getShip());
        list.add(ordersItemInfo.getReceive());
        ListAddressAdapter listAddressAdapter = new ListAddressAdapter(OrderFreightActivity.this, list);
        order_address_listview.setAdapter(listAddressAdapter);
        order_address_listview.setFocusable(false);

        // The comment row and its divider show only when the order has comments.
        if (TextUtils.isEmpty(ordersItemInfo.getComments())) {
            driver_comment.setVisibility(View.GONE);
            driver_comment_view.setVisibility(View.GONE);
        } else {
            driver_comment.setText(ordersItemInfo.getComments());
            driver_comment.setVisibility(View.VISIBLE);
            driver_comment_view.setVisibility(View.VISIBLE);
        }
    }


    public void updateUI() {
        // The scan item is hidden here when there is no change status and again for every status
        // after RECEIVED, so it can show only for a RECEIVED order that has one. Nothing in this
        // class sets it visible again.
        if (ordersItemInfo.getOrderChangeStatus() == null) {
            menu_item_scancode_view.setVisibility(View.GONE);//状态迁移
            menu_item_scancode.setVisibility(View.GONE);
        }
        switch (ordersItemInfo.getOrderStatus()) {
            case RECEIVED:
                titile.setText("待接货");
                freight_order_btn.setEnabled(true);
                freight_order_btn.setText("到达装货地");
                menu_item_extras.setVisibility(View.GONE);//加收费用
                menu_item_extras_view.setVisibility(View.GONE);
                menu_item_cancelorder.setVisibility(View.VISIBLE);//取消
                break;
            case PICKUP:
                // PICKUP leaves the cancel item as it was, so it stays visible if RECEIVED showed
                // it.
                titile.setText("接货中");
                freight_order_btn.setText("开始送货");
                menu_item_extras.setVisibility(View.GONE);
                menu_item_extras_view.setVisibility(View.GONE);
                menu_item_scancode_view.setVisibility(View.GONE);
                menu_item_scancode.setVisibility(View.GONE);
                //如果支付费用还未成功，则先不要送货
                if (ordersItemInfo.getPayment().getStatus() != PaymentStatus.SUCCESS) {
                    freight_order_btn.setEnabled(false);
                } else
                    freight_order_btn.setEnabled(true);
                break;
            case DELIVERING:
                titile.setText("送货中");
                freight_order_btn.setEnabled(true);
                freight_order_btn.setText("到达卸货地");
                menu_item_extras.setVisibility(View.GONE);
                menu_item_extras_view.setVisibility(View.GONE);
                menu_item_cancelorder.setVisibility(View.GONE);
                menu_item_scancode_view.setVisibility(View.GONE);
                menu_item_scancode.setVisibility(View.GONE);
                break;
            case ARRIVE:
                freight_order_btn.setEnabled(true);
                // Extra charges are offered only once the order has arrived.
                menu_item_extras.setVisibility(View.VISIBLE);
                menu_item_extras_view.setVisibility(View.VISIBLE);
                menu_item_cancelorder.setVisibility(View.GONE);
                menu_item_scancode_view.setVisibility(View.GONE);
                menu_item_scancode.setVisibility(View.GONE);
                titile.setText("已到达");
                freight_order_btn.setText("运单完成");
                break;
            case FINISH:
                titile.setText("待确认");
                menu_item_cancelorder.setVisibility(View.GONE);
                menu_item_scancode_view.setVisibility(View.GONE);
                menu_item_scancode.setVisibility(View.GONE);
                // FINISH hides the main button, and no status shows it again.
                freight_order_btn.setVisibility(View.GONE);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; a cancelled screen or scan is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CANCELORDER:
                    //取消成功，通知列表刷新并重新获取订单
                    ordersItemInfo.setOrderStatus(OrderStatus.CANCELED);
                    // The list is told first; the refetch then lets getOrderInfoSuccess open the
                    // done screen if the server also reports CANCELED.
                    EventBus.getDefault().post(new OrderRefreshEvent(ordersItemInfo, mPostion, EventBusType.DELIVERY_LIST_REFERSH));
                    orderFreightPresent.getOrderInfo(orderNo);
                    break;
                case ADDEXTRA:
                    orderFreightPresent.getOrderInfo(orderNo);
                    break;
                // The route-change screen's result needs no action here.
                case CHANGE_PATH:

                    break;
                default:
                    // Scan results come back under IntentIntegrator's own request code, which
                    // matches none of the cases above; parseActivityResult returns null for any
                    // other code, and empty contents are ignored.
                    IntentResult intentResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                    if (intentResult != null) {
                        if (intentResult.getContents() != null) {
                            String wlOrderNo = intentResult.getContents();
                            orderFreightPresent.getOrderChangePathInfo(orderNo, wlOrderNo);
                        }
                    } else {
                        super.onActivityResult(requestCode, resultCode, data);
                    }
                    break;
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        freight_mapview.onResume();
        // An order that already carries a user comment is closed as soon as the screen comes back
        // to the front.
        if (ordersItemInfo.getUserComment() != null) {
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        freight_mapview.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // May run a second time, after finishActivity has already released everything.
        releaseResources();
    }

    /**
     * Nulling mSpeechSynthesizer makes a second call skip stop and release, while the map and
     * presenter calls repeat; any exception is printed and swallowed, so teardown goes on.
     */
    private void releaseResources() {
        try {
            if (freight_mapview != null) {
                freight_mapview.onDestroy();
            }
            if (orderFreightPresent != null) {
                orderFreightPresent.onNaviDestory();
            }
            if (mSpeechSynthesizer != null) {
                mSpeechSynthesizer.stop();
                mSpeechSynthesizer.release();
                mSpeechSynthesizer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeReciveType(NotiRefreshEvent notiRefreshEvent) {
        // ORDER_INFO for this order refetches it; for another order it shows a snackbar that opens
        // that order when tapped and keeps this screen open.
        if (notiRefreshEvent.getChoiceType() == EventBusType.ORDER_INFO) {
            NotificationInfo info = notiRefreshEvent.getInfo();
            if (info.getOrderNo().equals(orderNo)) {//当前订单的状态更新
                orderFreightPresent.getOrderInfo(orderNo);
            } else {
                // The snackbar is attached to the root view above the title text.
                ViewGroup viewGroup = (ViewGroup) findViewById(R.id.app_title_txt).getRootView();
                TSnackbar snackbar = TSnackbar.make(viewGroup, notiRefreshEvent.getMessage(), 0, 0)
                        .setPromptThemBackground(Prompt.WARNING);
                snackbar.setBackgroundColor(getResources().getColor(R.color.colorBlack));
                snackbar.addIcon(R.drawable.icon_noti);
                View parentView = snackbar.getView();
                parentView.setOnClickListener((view) -> {
                    snackbar.dismiss();
                    Intent intent = new Intent(mContext, OrderInfoLoadActivity.class);
                    intent.putExtra("orderNo", info.getOrderNo());
                    startActivity(intent);
                });
                snackbar.show();
            }
        } else if (notiRefreshEvent.getChoiceType() == EventBusType.ORDER) {
            // ORDER for another order opens it at once and closes this screen.
            NotificationInfo info = notiRefreshEvent.getInfo();
            if (info.getOrderNo().equals(orderNo)) {//当前订单的状态更新
                orderFreightPresent.getOrderInfo(orderNo);
            } else {
                Intent intent = new Intent(mContext, OrderInfoLoadActivity.class);
                intent.putExtra("orderNo", info.getOrderNo());
                startActivity(intent);
                finish();
            }
        } else if (notiRefreshEvent.getChoiceType() == EventBusType.ORDER_FREIGHT_FINISH) {
            // ORDER_FREIGHT_FINISH closes the screen without releasing resources here; onDestroy
            // does that.
            finish();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view saves its own state into the same bundle.
        freight_mapview.onSaveInstanceState(outState);

    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void showToast(String msg) {
        // Also used on the error path, so the loading dialog is closed before the message.
        loadingDialog.dismiss();
        Utils.shortToast(this, msg);
    }

    @Override
    public void getOrderInfoSuccess(OrdersItemInfo orderInfo) {
        loadingDialog.dismiss();

        // The field is replaced before the status check, so the done screen and the refresh event
        // both get the fetched order.
        this.ordersItemInfo = orderInfo;
        if (OrderStatus.CANCELED == orderInfo.getOrderStatus()) {//如果返回订单详情的时候，订单已经被取消了，那么久跳转到订单详细信息界面
            Intent intent = new Intent(mContext, OrderDoneInfoActivity.class);
            intent.putExtra("orderInfo", orderInfo);
            intent.putExtra("type", "view");
            startActivity(intent);
            finish();
        } else {
            updateUI();
            setUI();
        }
        //通知列表界面更新数据
        EventBus.getDefault().post(new OrderRefreshEvent(orderInfo, mPostion, EventBusType.DELIVERY_LIST_REFERSH));
    }

    @Override
    public void getOrderChangePathInfoSuccess(OrdersItemInfo orderInfo) {
        loadingDialog.dismiss();
        Intent intent = new Intent(mContext, OrderChangePathActivity.class);
        intent.putExtra("orderInfo", orderInfo);
        startActivityForResult(intent, CHANGE_PATH);
    }

    @Override
    public void updateOrderStatusSuccess(OrderStatus targetStatus) {
        loadingDialog.dismiss();
        // Only the status changes locally once the server call succeeds; the rest of the order is
        // not fetched again.
        ordersItemInfo.setOrderStatus(targetStatus);
        EventBus.getDefault().post(new OrderRefreshEvent(ordersItemInfo, mPostion, EventBusType.DELIVERY_LIST_REFERSH));
        // Example: from DELIVERING the button sends ARRIVE, so this toast asks the driver to
        // contact the receiver for unloading.
        if (targetStatus == OrderStatus.ARRIVE) {
            Utils.shortToast(mContext, "请尽快联系收货人卸货");
        }
        if (targetStatus == OrderStatus.DELIVERING) {
            // Moving to DELIVERING offers navigation to the receiving point through openAliMap.
            new AlertDialog(mContext).builder().setMsg("是否导航到卸货地")
                    .setPositiveButton("是", (v) -> openAliMap())
                    .setNegativeButton("否").show();
        }

        // FINISH hands over to OrderCompleteActivity and closes this screen; every other status
        // redraws in place.
        if (targetStatus == OrderStatus.FINISH) {//订单待确认
            Intent intent = new Intent(this, OrderCompleteActivity.class);
            intent.putExtra("orderInfo", ordersItemInfo);
            startActivity(intent);
            finish();
        } else {
            updateUI();
            setUI();
        }
    }

    @Override
    public void cancelOrderSuccess() {
    }

    @Override
    public void arriveStartSuccess() {

    }


    @Override
    public void getTwoPointDistance(double distance) {
        // Stores the distance the presenter reports.
        this.distance = distance;
    }


    /**
     * The INaviInfoCallback methods from here on take no action for navigation page events.
     */
    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onArriveDestination(boolean b) {

    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {

    }

    @Override
    public void onCalculateRouteFailure(int i) {

    }

    @Override
    public void onStopSpeaking() {

    }

    @Override
    public void onReCalculateRoute(int i) {

    }

    @Override
    public void onExitPage(int i) {

    }

    @Override
    public void onStrategyChanged(int i) {

    }

    @Override
    public View getCustomNaviBottomView() {
        return null;
    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public View getCustomNaviView() {
        return null;
    }

    /**
     * Same as the LOCATMAP branch of showNavi, but always aimed at the receiving point and with an
     * empty destination title.
     */
    private void openAliMap() {
        String title = "";
        NaviLatLng destination = new NaviLatLng(ordersItemInfo.getReceive().getLat(), ordersItemInfo.getReceive().getLon());
        com.amap.api.maps.model.LatLng p1 = new com.amap.api.maps.model.LatLng(destination.getLatitude(), destination.getLongitude());
        AmapNaviParams amapNaviParams;
        if (ordersItemInfo.getVehicleType() == CarType.E_BIKE) {
            amapNaviParams = new AmapNaviParams(new Poi("", new com.amap.api.maps.model.LatLng(LocationService.LatY, LocationService.lngX), ""),
                    null, new Poi(title, p1, ""), AmapNaviType.RIDE, AmapPageType.NAVI);
        } else {
            amapNaviParams = new AmapNaviParams(new Poi("", new com.amap.api.maps.model.LatLng(LocationService.LatY, LocationService.lngX), ""),
                    null, new Poi(title, p1, ""), AmapNaviType.DRIVER, AmapPageType.NAVI);
        }

        amapNaviParams.setUseInnerVoice(true);
        AmapNaviPage.getInstance().showRouteActivity(this, amapNaviParams, this);
    }

    public void play() {
        // The dialog's contact button dials through callPhone, which at RECEIVED calls the
        // shipper; the speech below starts without waiting for the dialog.
        new AlertDialog(mContext).builder()
                .setMsg("请尽快联系发货人确认运单信息，并确保准时到达装货地")
                .setPositiveButton("联系发货人", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (EasyPermissions.hasPermissions(mContext, Manifest.permission.CALL_PHONE)) {
                            callPhone();
                        } else
                            EasyPermissions.requestPermissions((Activity) mContext, "拨打电话需要您授予权限!", CALL_PHONE_STATE, Manifest.permission.CALL_PHONE);
                    }
                })
                .setNegativeButton("确定").show();
        String speech = "接单成功";
        if (!TextUtils.isEmpty(ordersItemInfo.getComments()))
            speech = "接单成功，请注意，发货人有备注，" + ordersItemInfo.getComments();
        // The presenter speaks with the synthesizer handed to it in onCreate.
        orderFreightPresent.speak(speech);
    }

    /**
     * Holds the views of the navigation picker built in showChoiceMap; a new holder is made for
     * each picker.
     */
    class ViewHolder {
        @BindView(R.id.select_navigation_start_iv)
        ImageView mStartIv;
        @BindView(R.id.select_navigation_start_rl)
        RelativeLayout mStartRl;
        @BindView(R.id.select_navigation_end_iv)
        ImageView mEndIv;
        @BindView(R.id.select_navigation_end_rl)
        RelativeLayout mEndRl;
        @BindView(R.id.select_navigation_inlay)
        TextView mInlayTv;
        @BindView(R.id.select_navigation_autonavi)
        TextView mAutonaviTv;
        @BindView(R.id.select_navigation_baidu)
        TextView mBaiduTv;
        @BindView(R.id.select_navigation_tencent)
        TextView mTencentTv;
        @BindView(R.id.select_navigation_inlay_view)
        View mInlayView;
        @BindView(R.id.select_navigation_autonavi_view)
        View mAutonaviView;
        @BindView(R.id.select_navigation_baidu_view)
        View mBaiduView;
        @BindView(R.id.select_navigation_tencent_view)
        View mTencentView;

        ViewHolder(View itemView) {
            // ButterKnife.bind finds OrderFreightActivity$ViewHolder_ViewBinding and runs its
            // constructor, which fills every field above from itemView.
            ButterKnife.bind(this, itemView);
        }

    }
}
