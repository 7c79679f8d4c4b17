/*
 * Shows a finished delivery order and lets the driver act on it. The order and its list position
 * come from the launching intent. initUI renders the fee and status views from that order. Every
 * reload through OrderCompletePresent ends in getOrderInfoSuccess, which swaps in the new order
 * and renders again. EventBus notifications about this order start the same reload, while ones
 * about other orders lead to OrderInfoLoadActivity. Child screens for evaluation, receipt and
 * extra fees report back through onActivityResult, and leaving passes the order back to the list.
 */
package com.vallania.yjsj;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trycatch.mysnackbar.Prompt;
import com.trycatch.mysnackbar.TSnackbar;
import com.vallania.yjsj.base.BaseActivity;
import com.vallania.yjsj.base.EventBusType;
import com.vallania.yjsj.base.NotiRefreshEvent;
import com.vallania.yjsj.base.OrderRefreshEvent;
import com.vallania.yjsj.bean.NotificationInfo;
import com.vallania.yjsj.bean.OrdersItemInfo;
import com.vallania.yjsj.presenter.OrderCompletePresent;
import com.vallania.yjsj.utils.OrderStatus;
import com.vallania.yjsj.utils.PaymentStatus;
import com.vallania.yjsj.utils.Utils;
import com.vallania.yjsj.view.IOrderCompleteView;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderCompleteActivity extends BaseActivity implements IOrderCompleteView {

    @BindView(R.id.price_info_txt)
    TextView price_info_txt;
    @BindView(R.id.complete_price_status_txt)
    TextView complete_price_status_txt;
    @BindView(R.id.complete_price_txt)
    TextView complete_price_txt;
    @BindView(R.id.extras_layout)
    RelativeLayout extras_layout;
    @BindView(R.id.complete_extra_status_txt)
    TextView complete_extra_status_txt;
    @BindView(R.id.complete_extra_txt)
    TextView complete_extra_txt;
    @BindView(R.id.complete_link_txt)
    TextView complete_link_txt;
    @BindView(R.id.complete_linkand_txt)
    TextView complete_linkand_txt;
    @BindView(R.id.complete_comment_txt)
    TextView complete_comment_txt;

    /**
     * Top-right dropdown, created in initTitle; the menu_item fields below are looked up in its
     * content view by getRightTopMenu and stay null until then.
     */
    private PopupWindow menuPopupWindow;
    TextView menu_item_cancelorder;
    View menu_item_cancelorder_view;
    TextView menu_item_extras;
    View menu_item_extras_view;
    TextView menu_item_sever;
    TextView menu_item_complaint;
    /**
     * The order being shown; replaced whenever getOrderInfoSuccess receives a reloaded copy, and
     * it is what onBackPressed hands back to the caller.
     */
    private OrdersItemInfo ordersItemInfo;
    /**
     * Position of the order in the calling list, or -1 when the intent had none; it is only
     * returned to the caller.
     */
    private int postion;
    private OrderCompletePresent orderCompletePresent;

    /**
     * Request codes for the receipt and extra-fee screens; the evaluation screen uses the literal
     * 1000, so all three must stay distinct for onActivityResult to tell the results apart.
     */
    private static final int ORDER_REFRESH = 1002;
    private static final int ORDER_EXTRAS = 1003;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here: in the DONE branch, initUI touches menu_item_extras and
        // menu_item_extras_view, which exist only after initTitle has built the popup menu.
        this.orderCompletePresent = new OrderCompletePresent(this, this);
        initTitle();
        initUI();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_order_complete;
    }

    @Override
    protected void initBundleData() {
        // A missing "orderInfo" extra leaves ordersItemInfo null, and the calls on it in onResume
        // and initUI would then throw.
        ordersItemInfo = (OrdersItemInfo) getIntent().getSerializableExtra("orderInfo");
        postion = getIntent().getIntExtra("postion", -1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Once the order carries a user comment, this screen leaves through onBackPressed, so the
        // list still gets the refresh event and result.
        if (ordersItemInfo.getUserComment() != null) {
            onBackPressed();
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeReciveType(NotiRefreshEvent event) {
        // Handles two notification types. For this screen's own order, both reload it. For another
        // order, ORDER_DONE only shows a tappable snackbar, while ORDER opens that order at once.
        // Other types are ignored.
        if (event.getChoiceType() == EventBusType.ORDER_DONE) {
            NotificationInfo info = event.getInfo();
            if (info.getOrderNo().equals(ordersItemInfo.getOrderNo())) {
                orderCompletePresent.getOrderInfo(ordersItemInfo.getOrderNo());
            } else {
                // 向上遍历ViewGroup，找到合适的ViewGroup来显示Snackbar
                ViewGroup viewGroup = (ViewGroup) findViewById(R.id.app_title_txt).getRootView();
                // Tapping the snackbar dismisses it and opens the notified order by its number;
                // info is effectively final, so the click lambda can capture it.
                final TSnackbar snackbar = TSnackbar.make(viewGroup, event.getMessage(), 0, 0)
                        .setPromptThemBackground(Prompt.WARNING);
                snackbar.setBackgroundColor(getResources().getColor(R.color.colorBlack));
                snackbar.addIcon(R.drawable.icon_noti); //Add an icon to the TSnackbar
                View snackbarView = snackbar.getView();
                snackbarView.setOnClickListener(v -> {
                    snackbar.dismiss();
                    Intent intent = new Intent(mContext, OrderInfoLoadActivity.class);
                    intent.putExtra("orderNo", info.getOrderNo());
                    startActivity(intent);
                });
                snackbar.show();
            }
        } else if (event.getChoiceType() == EventBusType.ORDER) {
            NotificationInfo info = event.getInfo();
            if (info.getOrderNo().equals(ordersItemInfo.getOrderNo())) {
                orderCompletePresent.getOrderInfo(ordersItemInfo.getOrderNo());
            } else {
                Intent intent = new Intent(mContext, OrderInfoLoadActivity.class);
                intent.putExtra("orderNo", info.getOrderNo());
                startActivity(intent);
            }
        }
    }

    private void initTitle() {
        ImageView app_title_left_btn = findViewById(R.id.app_title_left_btn);
        // The back arrow goes through onBackPressed, so the refresh event and result are produced
        // the same way as with the system back key.
        app_title_left_btn.setOnClickListener(v -> onBackPressed());
        ImageView app_title_right_btn = findViewById(R.id.app_title_right_btn);
        app_title_right_btn.setImageResource(R.drawable.top_right_menu_icon);
        app_title_right_btn.setVisibility(View.VISIBLE);
        app_title_right_btn.setOnClickListener(v -> menuPopupWindow.showAsDropDown(app_title_right_btn));
        // The right button's lambda reads menuPopupWindow only when tapped, so creating the window
        // after setting that listener is fine.
        menuPopupWindow = new PopupWindow(getRightTopMenu(), Utils.dp2px(this, 85), ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }

    @Override
    public void onBackPressed() {
        // All back exits, including the one from onResume, post the list refresh event and set the
        // result with the current ordersItemInfo. The result is set before the base handling
        // finishes the screen, since a result set after finishing never reaches the caller.
        EventBus.getDefault().post(new OrderRefreshEvent(ordersItemInfo, postion, EventBusType.DELIVERY_LIST_REFERSH));
        Intent intent = new Intent();
        intent.putExtra("postion", postion);
        intent.putExtra("orderInfo", ordersItemInfo);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
        finish();
    }

    private void initUI() {
        TextView titile = findViewById(R.id.app_title_txt);
        // The shown price is driver fee plus tip, with extra fees shown separately. BigDecimal.add
        // keeps the larger scale, so 30 + 5.50 prints as "¥ 35.50".
        BigDecimal price = ordersItemInfo.getPayment().getDriverFee().add(ordersItemInfo.getPayment().getTipFee());
        complete_price_txt.setText("¥ " + price);

        // Any status other than DONE is rendered as awaiting customer confirmation: pending badge,
        // the customer contact link shown and the evaluate entry hidden.
        if (ordersItemInfo.getOrderStatus() != OrderStatus.DONE) {
            titile.setText(getString(R.string.orderInfo_title_completeorder));

            complete_price_status_txt.setBackgroundResource(R.drawable.pay_state_fial);
            complete_price_status_txt.setText("待确认");
            complete_link_txt.setText("您的运单已经完成，请耐心等待客户确认收货");
            complete_linkand_txt.setVisibility(View.VISIBLE);
            complete_comment_txt.setVisibility(View.GONE);
            //额外费用
            if (ordersItemInfo.getExtraFees() == null) {
                extras_layout.setVisibility(View.GONE);
            } else {
                extras_layout.setVisibility(View.VISIBLE);
                complete_extra_txt.setText("¥ " + ordersItemInfo.getExtraFees().getTotalFee());
            }
        } else {
            // In DONE, the fee badge switches to success and the waiting message is hidden; the
            // rest depends on the extra-fee state below.
            titile.setText(getString(R.string.orderInfo_title_completeorder_finish));

            complete_link_txt.setVisibility(View.GONE);
            complete_price_status_txt.setBackgroundResource(R.drawable.pay_state_success);
            complete_price_status_txt.setText("已到账");

            //额外费用
            if (ordersItemInfo.getExtraFees() == null) {
                // With no extra fees, the extras menu entry and the customer contact link are
                // hidden, and the evaluate entry is shown.
                extras_layout.setVisibility(View.GONE);
                menu_item_extras.setVisibility(View.GONE);
                complete_comment_txt.setVisibility(View.VISIBLE);
                complete_linkand_txt.setVisibility(View.GONE);
            } else {
                extras_layout.setVisibility(View.VISIBLE);
                complete_extra_txt.setText("¥ " + ordersItemInfo.getExtraFees().getTotalFee());
                // Paid extras behave like no extras apart from showing the amount. Unpaid extras
                // keep the contact link and show the extras menu entry with its divider, which
                // opens ExtrasActivity.
                if (ordersItemInfo.getExtraFees().getStatus() == PaymentStatus.SUCCESS) {
                    complete_extra_status_txt.setBackgroundResource(R.drawable.pay_state_success);
                    complete_extra_status_txt.setText("已支付");
                    complete_comment_txt.setVisibility(View.VISIBLE);
                    complete_linkand_txt.setVisibility(View.GONE);
                    menu_item_extras.setVisibility(View.GONE);
                } else {
                    complete_extra_status_txt.setBackgroundResource(R.drawable.pay_state_fial);
                    complete_extra_status_txt.setText("未支付");
                    complete_comment_txt.setVisibility(View.VISIBLE);
                    complete_linkand_txt.setVisibility(View.VISIBLE);
                    menu_item_extras.setVisibility(View.VISIBLE);
                    menu_item_extras_view.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private View getRightTopMenu() {
        // The cancel entry and its divider are always hidden here, while the extras entry's
        // visibility is set later by initUI for each order state.
        View conentView = getLayoutInflater().inflate(R.layout.order_topright_menu_popwindow, null);
        menu_item_cancelorder = conentView.findViewById(R.id.menu_item_cancelorder);
        menu_item_cancelorder_view = conentView.findViewById(R.id.menu_item_cancelorder_view);
        menu_item_extras_view = conentView.findViewById(R.id.menu_item_extras_view);
        menu_item_cancelorder.setVisibility(View.GONE);
        menu_item_cancelorder_view.setVisibility(View.GONE);
        menu_item_extras = conentView.findViewById(R.id.menu_item_extras);
        menu_item_extras.setText("额外费用");
        menu_item_sever = conentView.findViewById(R.id.menu_item_sever);
        menu_item_complaint = conentView.findViewById(R.id.menu_item_complaint);
        // The extras screen returns under ORDER_EXTRAS, and a successful result reloads the order
        // so initUI redraws the fees.
        menu_item_extras.setOnClickListener(v ->{
            Intent intent = new Intent(this, ExtrasActivity.class);
            intent.putExtra("orderInfo", ordersItemInfo);
            startActivityForResult(intent, ORDER_EXTRAS);
            menuPopupWindow.dismiss();
        });

        menu_item_sever.setOnClickListener(v ->{
            Utils.callToServer(this);
            menuPopupWindow.dismiss();
        });

        // Any touch reaching the menu's content view dismisses the popup; returning false leaves
        // the event unconsumed.
        conentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (menuPopupWindow != null && menuPopupWindow.isShowing()) {
                    menuPopupWindow.dismiss();
                }
                return false;
            }
        });
        return conentView;
    }

    @OnClick({R.id.price_info_txt, R.id.complete_linkand_txt, R.id.complete_comment_txt, R.id.complete_receipt_txt})
    public void onClick(View view) {
        // intent is declared in the first case and reassigned in the later ones, since all cases
        // share one switch scope. The price detail screen is started without expecting a result.
        switch (view.getId()) {
            case R.id.price_info_txt:
                Intent intent = new Intent(this, OrderPriceInfoActivity.class);
                intent.putExtra("orderInfo", ordersItemInfo);
                startActivity(intent);
                break;
            case R.id.complete_linkand_txt:
                Utils.call(this, ordersItemInfo.getUser().getPhone());
                break;
            case R.id.complete_comment_txt:
                intent = new Intent(this, OrderEvaluateActivity.class);
                intent.putExtra("orderInfo", ordersItemInfo);
                startActivityForResult(intent, 1000);
                break;
            case R.id.complete_receipt_txt:
                intent = new Intent(this, OrderReceiptActivity.class);
                intent.putExtra("orderInfo", ordersItemInfo);
                startActivityForResult(intent, ORDER_REFRESH);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful evaluation finishes directly, skipping onBackPressed, so no refresh event
        // is posted and no result intent is set for the caller.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            finish();
        } else if (requestCode == ORDER_REFRESH && resultCode == RESULT_OK) {
            // Only a non-empty receipt replaces the stored one. The views are not re-rendered, but
            // the updated order goes back to the caller through onBackPressed.
            String receipt = data.getStringExtra("receipt");
            if (! TextUtils.isEmpty(receipt)) {
                ordersItemInfo.setReceipt(receipt);
            }
        } else if (requestCode == ORDER_EXTRAS && resultCode == RESULT_OK) {
            orderCompletePresent.getOrderInfo(ordersItemInfo.getOrderNo());
        }
    }

    @Override
    public void showLoading() {
        // showToast and getOrderInfoSuccess both dismiss this dialog, covering both the message
        // path and the success path of a request.
        loadingDialog.show();
    }

    @Override
    public void showToast(String msg) {
        loadingDialog.dismiss();
        Utils.shortToast(this, msg);
    }

    @Override
    public void deleteExtraSuccess() {
        //删除成功后又重新订单记录
        orderCompletePresent.getOrderInfo(ordersItemInfo.getOrderNo());
    }

    @Override
    public void getOrderInfoSuccess(OrdersItemInfo ordersItemInfo) {
        loadingDialog.dismiss();
        // Replaces the field rather than merging into it, then reruns initUI so every visibility
        // branch is re-evaluated for the new state.
        this.ordersItemInfo = ordersItemInfo;
        initUI();
    }
}
