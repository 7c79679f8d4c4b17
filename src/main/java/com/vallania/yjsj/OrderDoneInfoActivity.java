/*
 * Shows the detail screen of one finished or canceled order, which is read from the launching
 * intent and held in ordersItemInfo. onCreate builds the title bar (a customer-service link for
 * canceled orders, otherwise a drop-down menu) and then calls initUi to fill every view from that
 * order. initUi runs again whenever the order changes: after an evaluation returns an updated
 * order, after the presenter reloads the order (getOrderInfoSuccess), and after extra fees are
 * deleted. initTitle and initUi both dereference ordersItemInfo, so initBundleData must have set
 * it first. Leaving the screen always hands the current order and list position back to the
 * caller.
 */
package com.vallania.yjsj;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.vallania.yjsj.base.BaseActivity;
import com.vallania.yjsj.bean.CommentInfo;
import com.vallania.yjsj.bean.OrderExpiredTimeInfo;
import com.vallania.yjsj.bean.OrdersItemInfo;
import com.vallania.yjsj.bean.PaymentInfo;
import com.vallania.yjsj.bean.UserInfo;
import com.vallania.yjsj.presenter.OrderDoneInfoPresent;
import com.vallania.yjsj.utils.DateHelper;
import com.vallania.yjsj.utils.DateUtils;
import com.vallania.yjsj.utils.OrderStatus;
import com.vallania.yjsj.utils.PaymentStatus;
import com.vallania.yjsj.utils.UserType;
import com.vallania.yjsj.utils.Utils;
import com.vallania.yjsj.view.IOrderDoneInfoView;
import com.vallania.yjsj.widget.CircleImageView;
import com.vallania.yjsj.widget.RatingBar;

import java.math.BigDecimal;

/**
 * Acts as the view for OrderDoneInfoPresent; its callbacks (getOrderInfoSuccess,
 * deleteExtraSuccess, showToast) swap in new order data or end the loading dialog.
 */
public class OrderDoneInfoActivity extends BaseActivity implements IOrderDoneInfoView {
    @BindView(R.id.head_img)
    CircleImageView mHeadImg;
    @BindView(R.id.name_txt)
    TextView mNameTxt;
    @BindView(R.id.credit_txt)
    TextView mCreditTxt;
    @BindView(R.id.order_done_price_txt)
    TextView mPriceTxt;
    @BindView(R.id.order_done_time)
    TextView mTimeTv;

    @BindView(R.id.driver_carType_type)
    LinearLayout driver_carType_type;
    @BindView(R.id.driver_carType)
    TextView driver_carType;
    @BindView(R.id.driver_start_address)
    TextView driver_start_address;
    @BindView(R.id.driver_start_subAddress_txt)
    TextView driver_start_subAddress_txt;
    @BindView(R.id.driver_end_address)
    TextView driver_end_address;
    @BindView(R.id.driver_end_subAddress_txt)
    TextView driver_end_subAddress_txt;
    @BindView(R.id.driver_orderDescript)
    TextView driver_orderDescript;
    @BindView(R.id.driver_orderDescript_lyout)
    LinearLayout mDescriptLyout;
    @BindView(R.id.order_done_evaluate_btn)
    Button mEvaluateBtn;
    @BindView(R.id.order_done_btn)
    Button mDoneBtn;
    @BindView(R.id.order_done_cancel_tv)
    TextView mCancelTv;
    @BindView(R.id.order_done_cancel_title)
    TextView mCancelTitleTv;
    @BindView(R.id.order_done_cancel_lv)
    LinearLayout mCancelLv;
    @BindView(R.id.order_done_cancel_title_lv)
    LinearLayout order_done_cancel_title_lv;

    @BindView(R.id.driver_msg_img)
    ImageView mMsgImg;
    @BindView(R.id.driver_phone_img)
    ImageView mPhoneImg;
    @BindView(R.id.app_title_right_btn)
    ImageView app_title_right_btn;
    @BindView(R.id.order_done_tipprice_txt)
    TextView mTippriceTxt;

    @BindView(R.id.order_done_price_status_txt)
    TextView order_done_price_status_txt;
    @BindView(R.id.confirm_tip_txt)
    TextView confirmTipTxt;

    @BindView(R.id.order_driverComment_layout)
    LinearLayout driverCommentLayout;
    @BindView(R.id.order_driverComment_star_tv)
    TextView driverCommentStarTv;
    @BindView(R.id.order_driverComment_star)
    RatingBar driverCommentStar;
    @BindView(R.id.order_driverComment_tage)
    TextView driverCommentTage;
    @BindView(R.id.order_userComment_layout)
    LinearLayout userCommentLayout;
    @BindView(R.id.order_userComment_star_tv)
    TextView userCommentStarTv;
    @BindView(R.id.order_userComment_star)
    RatingBar userCommentStar;
    @BindView(R.id.order_userComment_content)
    TextView userCommentContent;

    @BindView(R.id.order_done_totalFee_layout)
    RelativeLayout order_done_totalFee_layout;
    @BindView(R.id.order_done_update_fee_btn)
    Button mRushFeeBtn;
    @BindView(R.id.confirm_totalFee_txt)
    TextView confirmTotalFeeTxt;
    @BindView(R.id.confirm_totalFee_status_txt)
    TextView confirmTotalFeeStatusTxt;

    private String mType;
    private OrdersItemInfo ordersItemInfo;
    /**
     * Row index passed in by the caller, or -1 when absent; it is only echoed back in
     * onBackPressed so the caller can locate the row to update.
     */
    private int postion;

    /**
     * Created only for non-canceled orders in initTitle; the menu item listeners built in
     * getRightTopMenu dismiss it through this field.
     */
    private PopupWindow menuPopupWindow;
    TextView menu_item_service;
    View menu_item_service_view;
    TextView menu_item_receipt;
    /**
     * Holds limits read from preferences; initUi re-reads it on each run and compares the order's
     * age against getCalling().
     */
    OrderExpiredTimeInfo orderExpiredTimeInfo;
    /**
     * Request code shared by the extra-fee and receipt screens; an OK result from either makes the
     * presenter reload the order from the server.
     */
    private static final int ORDER_REFRESH = 1002;

    private OrderDoneInfoPresent mPresent;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_order_done_info;
    }

    /**
     * Can run many times on the same views, so the branches below set visibility both ways for
     * most views; the description row, tip text and cancel text are only changed in one direction.
     */
    public void initUi() {
        orderExpiredTimeInfo = preferencesService.getOrderValidTime();
        UserInfo userInfo = ordersItemInfo.getUser();
        if (userInfo != null) {
            Picasso.with(mContext).load(ordersItemInfo.getUser().getHeadShot())
                    .placeholder(R.drawable.default_headimage).into(mHeadImg);
            mNameTxt.setText(userInfo.getNickname());
            mCreditTxt.setText("信用分" + userInfo.getScore());

        }
        // Counts days from completion (or cancellation, for canceled orders) to the server's
        // today. The phone icon is hidden once that count passes the calling limit, e.g. done 5
        // days ago with a limit of 3 hides it. Any exception here, such as a bad date or missing
        // cancel info, is printed and leaves the icon as it was.
        try {
            String doneOrderDate = ordersItemInfo.getDoneOrderDate();
            if (ordersItemInfo.getOrderStatus() == OrderStatus.CANCELED) {
                /**取消时间*/
                doneOrderDate = ordersItemInfo.getOrderCancel().getCancelDate();
            }
            int days = DateUtils.differentDaysByMillisecond(doneOrderDate, Utils.SEVERTODAYTIME);
            if (days > orderExpiredTimeInfo.getCalling()) {
                mPhoneImg.setVisibility(View.GONE);
            } else {
                mPhoneImg.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mTimeTv.setText(new DateHelper(ordersItemInfo.getAptTime()).getM_D_hs());
        driver_carType.setText(Utils.getStrCarType(ordersItemInfo.getVehicleType()));
        // A null or empty remark hides the whole description row; the text is still set to "" so a
        // stale remark is not left behind.
        if (ordersItemInfo.getComments() == null || "".equals(ordersItemInfo.getComments())) {
            mDescriptLyout.setVisibility(View.GONE);
        }
        driver_orderDescript.setText(ordersItemInfo.getComments() != null ? ordersItemInfo.getComments() : "");
        driver_start_address.setText(ordersItemInfo.getShip().getMapAddress());
        driver_end_address.setText(ordersItemInfo.getReceive().getMapAddress());

        PaymentInfo paymentInfo = ordersItemInfo.getPayment();
        // Shown price is driver fee plus tip, e.g. 100.00 + 10.00 gives "110.00元"; BigDecimal
        // keeps the scale of its operands in the text.
        BigDecimal price = paymentInfo.getDriverFee().add(paymentInfo.getTipFee());
        String priceTv = price + "元";
        mPriceTxt.setText(priceTv);

        // compareTo rather than equals, so a tip of 0.00 counts as zero even though its scale
        // differs from BigDecimal.ZERO.
        if (paymentInfo.getTipFee().compareTo(BigDecimal.ZERO) != 0) {
            String tipFee = "(含感谢费" + paymentInfo.getTipFee() + "元)";
            mTippriceTxt.setText(tipFee);
        }
        // A null sub-address becomes "", and two spaces separate it from the detail address, which
        // passes through Utils.getRealString.
        driver_start_subAddress_txt.setText((ordersItemInfo.getShip().getSubAddress() != null ? ordersItemInfo.getShip().getSubAddress() : "") + "  " +
                Utils.getRealString(ordersItemInfo.getShip().getDetailAddress()));

        driver_end_subAddress_txt.setText((ordersItemInfo.getReceive().getSubAddress() != null ? ordersItemInfo.getReceive().getSubAddress() : "") + "  " +
                Utils.getRealString(ordersItemInfo.getReceive().getDetailAddress()));

        // Canceled orders show the cancel reason panel and the back-to-home button and hide the
        // payout badge; no comment or fee sections are touched in this branch.
        if (OrderStatus.CANCELED == ordersItemInfo.getOrderStatus()) {
            if (ordersItemInfo.getOrderCancel() != null) {
                if (!TextUtils.isEmpty(ordersItemInfo.getOrderCancel().getTags())) {
                    // Tags come slash-separated and are shown space-separated, then the free-text
                    // reason is appended, e.g. tags "a/b" with reason "c" gives "a  b c". With no
                    // tags only the reason is shown, and with neither the text is left unchanged.
                    String tage = ordersItemInfo.getOrderCancel().getTags().replaceAll("/", "  ");
                    if (TextUtils.isEmpty(ordersItemInfo.getOrderCancel().getCancelReason())) {
                        mCancelTv.setText(tage);
                    } else {
                        mCancelTv.setText(tage + " " + ordersItemInfo.getOrderCancel().getCancelReason());
                    }
                } else if (!TextUtils.isEmpty(ordersItemInfo.getOrderCancel().getCancelReason())) {
                    mCancelTv.setText(ordersItemInfo.getOrderCancel().getCancelReason());
                }
                // Who canceled picks the headline: UserType.USER means the shipper canceled, any
                // other type means the current user did.
                if (ordersItemInfo.getOrderCancel().getUserType() == UserType.USER) {
                    mCancelTitleTv.setText("发货人已取消运单");
                } else {
                    mCancelTitleTv.setText("您已取消运单");
                }
            }
            mDoneBtn.setVisibility(View.VISIBLE);
            mCancelLv.setVisibility(View.VISIBLE);
            order_done_cancel_title_lv.setVisibility(View.VISIBLE);
            order_done_price_status_txt.setVisibility(View.GONE);
        } else {
            mDoneBtn.setVisibility(View.GONE);
            mCancelLv.setVisibility(View.GONE);
            // A driver comment means the order has been evaluated, so both comment panels are
            // shown and the evaluate button hidden; the user panel is hidden again below if there
            // is no user comment.
            if (ordersItemInfo.getDriverComment() != null) {
                driverCommentLayout.setVisibility(View.VISIBLE);

                userCommentLayout.setVisibility(View.VISIBLE);
                mEvaluateBtn.setVisibility(View.GONE);
                CommentInfo driverComment = ordersItemInfo.getDriverComment();
                // The rating bar is capped at 5 stars, but the label beside it uses the raw value,
                // which switchStar maps to its default text when above 5.
                if (driverComment.getStar() > 5) {
                    driverCommentStar.setStar(5);
                } else {
                    driverCommentStar.setStar(driverComment.getStar());
                }
                driverCommentStarTv.setText(switchStar(driverComment.getStar()));
                String tage = driverComment.getTags().replaceAll("/", "  ");
                if (TextUtils.isEmpty(driverComment.getContent())) {
                    driverCommentTage.setText(tage);
                } else {
                    driverCommentTage.setText(tage + " " + driverComment.getContent());
                }
            } else {
                mEvaluateBtn.setVisibility(View.VISIBLE);
            }
            if (ordersItemInfo.getUserComment() != null && ordersItemInfo.getUserComment() != null) {
                CommentInfo userComment = ordersItemInfo.getUserComment();
                if (userComment.getStar() > 5) {
                    userCommentStar.setStar(5);
                } else {
                    userCommentStar.setStar(userComment.getStar());
                }

                userCommentStarTv.setText(switchStar(userComment.getStar()));
                String tage = userComment.getTags().replaceAll("/", "  ");
                if (TextUtils.isEmpty(userComment.getContent())) {
                    userCommentContent.setText(tage);
                } else {
                    userCommentContent.setText(tage + " " + userComment.getContent());
                }

            } else {
                userCommentLayout.setVisibility(View.GONE);
            }
            // Any non-canceled status other than DONE shows the red "not received" badge and skips
            // the extra-fee section entirely.
            if (ordersItemInfo.getOrderStatus() != OrderStatus.DONE) {
                order_done_price_status_txt.setBackgroundResource(R.drawable.pay_state_fial);
                order_done_price_status_txt.setText("未到账");
            } else {
                order_done_price_status_txt.setBackgroundResource(R.drawable.pay_state_success);
                order_done_price_status_txt.setText("已到账");

                // With no extra fees both the fee row and the chase-payment button are hidden.
                // Otherwise the total is shown, and the chase button appears only while the fee
                // status is not SUCCESS, leading to ExtrasActivity.
                if (ordersItemInfo.getExtraFees() == null) {
                    order_done_totalFee_layout.setVisibility(View.GONE);
                    mRushFeeBtn.setVisibility(View.GONE);
                } else {
                    order_done_totalFee_layout.setVisibility(View.VISIBLE);
                    confirmTotalFeeTxt.setText("额外费用 " + ordersItemInfo.getExtraFees().getTotalFee() + "元");
                    if (ordersItemInfo.getExtraFees().getStatus() == PaymentStatus.SUCCESS) {
                        confirmTotalFeeStatusTxt.setBackgroundResource(R.drawable.pay_state_success);
                        confirmTotalFeeStatusTxt.setText("已支付");
                        mRushFeeBtn.setVisibility(View.GONE);
                    } else {
                        confirmTotalFeeStatusTxt.setBackgroundResource(R.drawable.pay_state_fial);
                        confirmTotalFeeStatusTxt.setText("待支付");
                        mRushFeeBtn.setVisibility(View.VISIBLE);

                    }
                }
            }

        }
    }

    /**
     * Maps a 1–5 rating to its label. Every other value, including 0, negatives and anything above
     * 5, keeps the initial lowest label, so a rating of 7 reads "很不满意" while its bar shows 5
     * stars.
     */
    private String switchStar(int star) {
        String text = "很不满意";
        switch (star) {
            case 1:
                text = "很不满意";
                break;
            case 2:
                text = "不满意";
                break;
            case 3:
                text = "满意";
                break;
            case 4:
                text = "很满意";
                break;
            case 5:
                text = "非常满意";
                break;
        }
        return text;
    }

    /**
     * Each target gets the current order as the "orderInfo" extra. The evaluate screen uses
     * request code 1000 and its returned order is used directly, while the extra-fee screen uses
     * ORDER_REFRESH and triggers a server reload. The price link opens its screen without waiting
     * for a result.
     */
    @OnClick({R.id.order_done_evaluate_btn, R.id.order_done_btn, R.id.confirm_tip_txt, R.id.order_done_update_fee_btn})
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.confirm_tip_txt:
                intent = new Intent(this, OrderPriceInfoActivity.class);
                intent.putExtra("orderInfo", ordersItemInfo);
                startActivity(intent);
                break;
            case R.id.order_done_update_fee_btn:
                intent = new Intent(this, ExtrasActivity.class);
                intent.putExtra("orderInfo", ordersItemInfo);
                startActivityForResult(intent, ORDER_REFRESH);
                break;
            case R.id.order_done_evaluate_btn:
                intent = new Intent(this, OrderEvaluateActivity.class);
                intent.putExtra("orderInfo", ordersItemInfo);
                startActivityForResult(intent, 1000);
                break;
            case R.id.order_done_btn:
                // Returns to the main screen and finishes this one, so no result is delivered to
                // the caller on this path.
                startActivity(new Intent(mContext, MainActivity.class));
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initBundleData() {
        // The order arrives as a Serializable extra, so this screen works on its own deserialized
        // copy, and changes reach the caller only through onBackPressed.
        ordersItemInfo = (OrdersItemInfo) getIntent().getSerializableExtra("orderInfo");
        postion = getIntent().getIntExtra("postion", -1);
        mType = getIntent().getStringExtra("type");
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void showToast(String msg) {
        // Dismissing before the toast means a reported message also ends any loading state started
        // by showLoading.
        loadingDialog.dismiss();
        Utils.shortToast(this, msg);
    }

    /**
     * Canceled orders get a plain "contact service" text on the right; others get an icon that
     * drops down the menu from getRightTopMenu.
     */
    private void initTitle() {
        TextView titile = findViewById(R.id.app_title_txt);
        titile.setText(getString(R.string.order_info));
        ImageView app_title_left_btn = findViewById(R.id.app_title_left_btn);
        app_title_left_btn.setOnClickListener(v -> {
            onBackPressed();
        });
        if (ordersItemInfo.getOrderStatus() == OrderStatus.CANCELED) {
            TextView title_right_txt = findViewById(R.id.app_title_right_txt);
            title_right_txt.setText("联系客服");
            title_right_txt.setVisibility(View.VISIBLE);
            title_right_txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.callToServer(mContext);
                }
            });
        } else {
            app_title_right_btn.setImageResource(R.drawable.top_right_menu_icon);
            app_title_right_btn.setVisibility(View.VISIBLE);
            // Width is fixed at 85dp and height wraps the content; the final true makes the popup
            // focusable, so it takes focus while shown.
            menuPopupWindow = new PopupWindow(getRightTopMenu(), Utils.dp2px(this, 85), ViewGroup.LayoutParams.WRAP_CONTENT, true);

            app_title_right_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    menuPopupWindow.showAsDropDown(view);
                }
            });

        }
    }




    /**
     * Inflates the drop-down menu and wires its items. The listeners read menuPopupWindow only
     * when clicked, which is after initTitle has assigned it from this view.
     */
    private View getRightTopMenu() {
        View conentView = getLayoutInflater().inflate(R.layout.order_done_menu_popwindow, null);
        menu_item_service = conentView.findViewById(R.id.menu_item_service);
        menu_item_service_view = conentView.findViewById(R.id.menu_item_service_view);
        menu_item_receipt = conentView.findViewById(R.id.menu_item_receipt);

        menu_item_service.setOnClickListener(view -> {
            menuPopupWindow.dismiss();
            Utils.callToServer(mContext);
        });
        menu_item_receipt.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, OrderReceiptActivity.class);
            intent.putExtra("orderInfo", ordersItemInfo);
            // Same request code as the extra-fee screen, so a confirmed receipt also reloads the
            // order from the server.
            startActivityForResult(intent, ORDER_REFRESH);
            menuPopupWindow.dismiss();

        });

        // Any touch on the menu's own view closes it; returning false leaves the touch unconsumed.
        conentView.setOnTouchListener((v, event) -> {
            if (menuPopupWindow != null && menuPopupWindow.isShowing()) {
                menuPopupWindow.dismiss();
            }

            return false;
        });


        return conentView;
    }


    /**
     * Also triggered by the title's left arrow. It always reports RESULT_OK with the latest order
     * and the original position, so the caller can refresh that row even if nothing changed.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("orderInfo", ordersItemInfo);
        intent.putExtra("postion", postion);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before any result arrives in onActivityResult; the title is
        // built before initUi fills the body.
        mPresent = new OrderDoneInfoPresent(this, this);
        initTitle();
        initUi();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            // The evaluation screen returns the updated order itself, so the view is redrawn
            // without a network call.
            ordersItemInfo = (OrdersItemInfo) data.getSerializableExtra("orderInfo");
            initUi();
        } else if (requestCode == ORDER_REFRESH && resultCode == RESULT_OK) {
            // Only the order number is sent; the fresh order comes back through
            // getOrderInfoSuccess, which redraws.
            mPresent.getOrderInfo(ordersItemInfo.getOrderNo());
        }
    }

    @Override
    public void deleteExtraSuccess(String orderNo) {
        loadingDialog.dismiss();
        // Clearing the fees locally makes the next initUi hide the fee row and chase button for a
        // DONE order without refetching.
        ordersItemInfo.setExtraFees(null);
        initUi();

    }

    @Override
    public void getOrderInfoSuccess(OrdersItemInfo ordersItemInfo) {
        // Replacing the field also changes what onBackPressed returns to the caller.
        this.ordersItemInfo = ordersItemInfo;
        initUi();
    }
}
