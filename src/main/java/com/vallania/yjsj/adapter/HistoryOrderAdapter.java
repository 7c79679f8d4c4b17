/*
 * Fills a RecyclerView with past orders. Each row shows pickup and delivery addresses, a price
 * made of driver fee plus tip, the customer's avatar, name, credit score and car type, the
 * appointment time and a coloured status label. Row clicks and message-button clicks go to
 * listeners set from outside. The phone icon dials the customer and is hidden once the order's
 * done or cancel date is more days old than the calling window read from preferences at
 * construction. The update methods change entries of the inherited list and then redraw every row.
 */
package com.vallania.yjsj.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.vallania.yjsj.R;
import com.vallania.yjsj.bean.OrderExpiredTimeInfo;
import com.vallania.yjsj.bean.OrdersItemInfo;
import com.vallania.yjsj.bean.PaymentInfo;
import com.vallania.yjsj.bean.UserInfo;
import com.vallania.yjsj.utils.DateHelper;
import com.vallania.yjsj.utils.DateUtils;
import com.vallania.yjsj.utils.OrderStatus;
import com.vallania.yjsj.utils.PreferencesService;
import com.vallania.yjsj.utils.Utils;
import com.vallania.yjsj.widget.CircleImageView;

import java.math.BigDecimal;

/**
 * 支单历史列表 Adapter
 */
public class HistoryOrderAdapter extends BaseAdapter<OrdersItemInfo> {
    /**
     * While null, row clicks do nothing. It can be set or replaced at any time because each click
     * reads the current value.
     */
    private OnItemClickListener onItemClickListener;
    private OnMsgBtnClickListener onMsgBtnClickListener;
    /**
     * Read once in the constructor and never refreshed, so a changed calling window only takes
     * effect in a new adapter.
     */
    OrderExpiredTimeInfo orderExpiredTimeInfo;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnMsgBtnClickListener(OnMsgBtnClickListener onMsgBtnClickListener) {
        this.onMsgBtnClickListener = onMsgBtnClickListener;
    }

    public HistoryOrderAdapter(Context context, PreferencesService service) {
        super(context, "暂无运单信息");
        orderExpiredTimeInfo = service.getOrderValidTime();
    }

    /**
     * Clears the extra fees of the first item whose order number equals orderNo, then redraws. If
     * no item matches, nothing changes and no redraw happens. Each item checked must have a
     * non-null order number.
     */
    public void update(String orderNo) {
        for (OrdersItemInfo item : list) {
            if (item.getOrderNo().equals(orderNo)) {
                item.setExtraFees(null);
                notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * Replaces the item at an existing position, which must lie within the list, and then redraws
     * all rows rather than just that one.
     */
    public void update(int postion, OrdersItemInfo itemInfo) {
        list.set(postion, itemInfo);
        notifyDataSetChanged();
    }

    public OrdersItemInfo getOrdersItem(int position) {
        return list.get(position);
    }

    /**
     * Field ids must match the binding class, which fills these fields when ButterKnife.bind runs
     * in the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.history_orders_list_item_layout)
        RelativeLayout mItemLayout;
        @BindView(R.id.head_img)
        CircleImageView mHeadImg;
        @BindView(R.id.name_txt)
        TextView mNameTxt;

        @BindView(R.id.credit_txt)
        TextView mCreditTxt;
        @BindView(R.id.driver_phone_img)
        ImageView mPhoneImg;
        @BindView(R.id.driver_msg_img)
        ImageView mMsgImg;
        @BindView(R.id.history_price)
        TextView mPrice;
        @BindView(R.id.history_extra)
        TextView mExtra;
        @BindView(R.id.map_address_txt1)
        TextView mapAddressTxt1;
        @BindView(R.id.sub_address_txt1)
        TextView subAddressTxt1;
        @BindView(R.id.map_address_txt)
        TextView mapAddressTxt;
        @BindView(R.id.sub_address_txt)
        TextView subAddressTxt;
        @BindView(R.id.apt_time_txt)
        TextView mTimeTxt;
        @BindView(R.id.extra_status_txt)
        TextView mStatusTxt;
        @BindView(R.id.driver_carType)
        TextView carTypeTv;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    protected RecyclerView.ViewHolder createView(ViewGroup parent, int viewType) {
        // The layout is inflated against the parent so its layout params apply, but it is not
        // attached, because RecyclerView attaches rows itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_orders_list_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void convert(RecyclerView.ViewHolder holder, final int position) {
        // Holders of any other type are left untouched.
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;

            // The lambda keeps the position this row was bound with. The listener is looked up at
            // click time, so it may be set after binding.
            viewHolder.mItemLayout.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            });

            OrdersItemInfo itemInfo = list.get(position);
            UserInfo userInfo = itemInfo.getUser();
            PaymentInfo paymentInfo = itemInfo.getPayment();
            itemInfo.getDriver();

            viewHolder.mapAddressTxt1.setText(itemInfo.getShip().getMapAddress());
            // The sub-address and the detail address are joined by one space. Only the detail
            // address goes through Utils.getRealString.
            viewHolder.subAddressTxt1.setText(itemInfo.getShip().getSubAddress() +
                    " " + Utils.getRealString(itemInfo.getShip().getDetailAddress()));

            viewHolder.mapAddressTxt.setText(itemInfo.getReceive().getMapAddress());
            viewHolder.subAddressTxt.setText(itemInfo.getReceive().getSubAddress() +
                    " " + Utils.getRealString(itemInfo.getReceive().getDetailAddress()));

            // The shown price is the driver fee plus the tip. For example, 30.00 + 5.00 gives
            // "¥35.00", because BigDecimal addition keeps the larger scale. Both fees must be
            // non-null.
            BigDecimal price = paymentInfo.getDriverFee().add(paymentInfo.getTipFee());
            viewHolder.mPrice.setText("¥" + price);
            viewHolder.mCreditTxt.setText("信用分" + userInfo.getScore());
            viewHolder.mTimeTxt.setText(new DateHelper(itemInfo.getAptTime()).getM_D_hs());

            // CANCELED shows 已取消 in gray, FINISH shows 待确认 in orange, and every other status shows
            // 已完成 in orange. Each branch sets both text and colour, so a recycled row never keeps
            // the previous row's colour.
            if (itemInfo.getOrderStatus() == OrderStatus.CANCELED) {
                viewHolder.mStatusTxt.setText("已取消");
                viewHolder.mStatusTxt.setTextColor(ContextCompat.getColor(mContext, R.color.colorGray));
            } else if (itemInfo.getOrderStatus() == OrderStatus.FINISH) {
                viewHolder.mStatusTxt.setText("待确认");
                viewHolder.mStatusTxt.setTextColor(ContextCompat.getColor(mContext, R.color.colorOranger));
            } else {
                viewHolder.mStatusTxt.setText("已完成");
                viewHolder.mStatusTxt.setTextColor(ContextCompat.getColor(mContext, R.color.colorOranger));
            }
            // Picasso shows the default head image until the avatar loads.
            Picasso.with(mContext).load(userInfo.getHeadShot())
                    .placeholder(R.drawable.default_headimage).into(viewHolder.mHeadImg);
            viewHolder.mNameTxt.setText(userInfo.getNickname());
            viewHolder.carTypeTv.setText(Utils.getStrCarType(itemInfo.getVehicleType()));
            // compareTo is used rather than equals, so a tip of 0 and a tip of 0.00 both count as
            // zero. BigDecimal.equals would treat those two values as different because their
            // scales differ. INVISIBLE keeps the label's space in the layout.
            if (paymentInfo.getTipFee().compareTo(BigDecimal.ZERO) == 0) {
                viewHolder.mExtra.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.mExtra.setVisibility(View.VISIBLE);
                viewHolder.mExtra.setText("(含感谢费" + paymentInfo.getTipFee() + "元)");
            }



            try {
                // The age of an order is counted from its done date, except for cancelled orders,
                // which use the cancel date.
                String doneOrderDate = itemInfo.getDoneOrderDate();
                if (itemInfo.getOrderStatus() == OrderStatus.CANCELED) {
                    doneOrderDate = itemInfo.getOrderCancel().getCancelDate();
                }
                // Day difference between that date and Utils.SEVERTODAYTIME. The icon shows while
                // the difference is at most the calling window. For example, with a window of 3, a
                // difference of 3 shows the icon and 4 hides it.
                int days = DateUtils.differentDaysByMillisecond(doneOrderDate, Utils.SEVERTODAYTIME);

                if (days > orderExpiredTimeInfo.getCalling()) {
                    viewHolder.mPhoneImg.setVisibility(View.GONE);
                } else {
                    viewHolder.mPhoneImg.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                // Any failure while reading dates or computing the difference is only printed. The
                // phone icon then keeps whatever visibility the holder already had.
                e.printStackTrace();
            }

            // Reports the bound position along with the customer's phone number, read when the
            // button is clicked.
            viewHolder.mMsgImg.setOnClickListener(v -> {
                if (onMsgBtnClickListener != null) {
                    onMsgBtnClickListener.onMsgBtnClick(position, userInfo.getPhone());
                }
            });

            // Dials the customer directly, with no listener involved, whenever the icon is
            // visible.
            viewHolder.mPhoneImg.setOnClickListener(v -> Utils.call(mContext, userInfo.getPhone()));
        }

    }


    public interface OnItemClickListener {
        void onItemClick(int position);
    }


    public interface OnMsgBtnClickListener {
        void onMsgBtnClick(int position, String phone);
    }
}
