/*
 * Shows open orders in the order hall as rows of the shared delivery item layout, each with an
 * extra button for taking the order. BaseAdapter supplies the list and the empty-state row.
 * createView builds a ViewHolder that appends the button, and convert fills a row from an
 * OrdersItemInfo and wires the row, button and avatar taps. Callers register the two listener
 * interfaces to receive the row position and, for the button, the order number. update, addData,
 * cleanData and updateItem each end with a full notifyDataSetChanged.
 */
package com.vallania.yjsj.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.squareup.picasso.Picasso;
import com.vallania.yjsj.R;
import com.vallania.yjsj.ShowBigImgActivity;
import com.vallania.yjsj.bean.AddressInfo;
import com.vallania.yjsj.bean.OrdersItemInfo;
import com.vallania.yjsj.bean.PaymentInfo;
import com.vallania.yjsj.bean.UserInfo;
import com.vallania.yjsj.service.LocationService;
import com.vallania.yjsj.utils.DateHelper;
import com.vallania.yjsj.utils.DateUtils;
import com.vallania.yjsj.utils.OrderStatus;
import com.vallania.yjsj.utils.Utils;
import com.vallania.yjsj.widget.MyListView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 接单大厅运单列表 Adapter（行布局与派送任务相同，另加"接单"按钮）
 */
public class OrdersDayListAdapter extends BaseAdapter<OrdersItemInfo> {

    public interface OnItemClickListener {
        //item点击回调
        void onItemClick(int position);
    }

    public interface OnReciveBtnClickListener {
        //接单按钮回调
        void onReciveBtnClick(int position, String orderNo);
    }

    /**
     * Both listeners are optional; a tap with no listener set does nothing.
     */
    private OnItemClickListener onItemClickListener;
    private OnReciveBtnClickListener onReciveBtnClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnReciveBtnClickListener(OnReciveBtnClickListener onReciveBtnClickListener) {
        this.onReciveBtnClickListener = onReciveBtnClickListener;
    }

    /**
     * Today's and tomorrow's dates are taken once in the constructor, so rows are always labelled
     * against the day the adapter was created.
     */
    private String todayTime = "";
    private String nextTime = "";

    public OrdersDayListAdapter(Context mContext) {
        super(mContext, "暂无可接运单");
        todayTime = new DateHelper(Utils.SEVERTODAYTIME).getY_M_D();       //今天日期
        nextTime = new DateHelper(DateUtils.getFetureDateYmd(1)).getY_M_D();         //明天日期
    }

    /**
     * Reads straight from the list, so position must be in range.
     */
    public OrdersItemInfo getOrdersItem(int position) {
        return list.get(position);
    }

    /**
     * type: 页面类型（1 今天 2 明天）；每行的日期取自运单本身的预约时间
     */
    public void update(List<OrdersItemInfo> list, int type) {
        update(list);
    }

    public void addData(List<OrdersItemInfo> list, int type) {
        addData(list);
    }

    //推送来的单个运单
    public void addData(OrdersItemInfo info) {
        // Appends one pushed order at the end, with no check for an order with the same number
        // already in the list.
        list.add(info);
        notifyDataSetChanged();
    }

    public void cleanData() {
        list.clear();
        notifyDataSetChanged();
    }

    public void updateItem(int postion, OrdersItemInfo info) {
        // 已完成或已取消的运单按运单号移除，其他状态替换指定位置
        if (info.getOrderStatus() == OrderStatus.CANCELED || info.getOrderStatus() == OrderStatus.DONE) {
            OrdersItemInfo sourceInfo = null;
            // Done or cancelled orders are found by order number rather than by postion, and only
            // the first match is removed. If none matches, nothing changes and no refresh is sent.
            for (OrdersItemInfo iteInfo : list) {
                if (iteInfo.getOrderNo().equals(info.getOrderNo())) {
                    sourceInfo = iteInfo;
                    break;
                }
            }
            if (sourceInfo != null) {
                list.remove(sourceInfo);
                notifyDataSetChanged();
            }
        } else {
            // Other statuses overwrite the entry at postion, which must lie within the list.
            list.set(postion, info);
            notifyDataSetChanged();
        }
    }

    @Override
    protected RecyclerView.ViewHolder createView(ViewGroup parent, int viewType) {
        // Every data row uses the same layout, whatever the viewType.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.delivery_list_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void convert(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            final OrdersItemInfo ordersItemInfo = list.get(position);
            final UserInfo userInfo = ordersItemInfo.getUser();
            PaymentInfo paymentInfo = ordersItemInfo.getPayment();
            // Listeners are set again on every bind because holders are recycled. The position,
            // order and user they capture are those of this bind.
            viewHolder.delivery_list_item_layout.setOnClickListener((view) -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            });
            viewHolder.recive_order_btn.setOnClickListener((view) -> {
                if (onReciveBtnClickListener != null) {
                    onReciveBtnClickListener.onReciveBtnClick(position, ordersItemInfo.getOrderNo());
                }
            });
            Picasso.with(mContext).load(userInfo.getHeadShot()).placeholder(R.drawable.default_headimage).into(viewHolder.head_img);
            viewHolder.name_txt.setText(userInfo.getNickname());
            viewHolder.credit_txt.setText("信用分 " + userInfo.getScore());
            // Joins the day label from getTime with getHs of the same appointment time.
            viewHolder.apt_time_txt.setText(getTime(ordersItemInfo.getAptTime()) + " " + new DateHelper(ordersItemInfo.getAptTime()).getHs());
            // 未接的运单显示司机到装货地的距离
            double dis = Utils.getDistance(new LatLng(LocationService.LatY, LocationService.lngX), new LatLng(ordersItemInfo.getShip().getLat(), ordersItemInfo.getShip().getLon()));
            viewHolder.distance_txt.setText(Utils.driverToShip(dis));
            // The shown price is the driver fee plus the tip: 50.00 and 5.00 give "¥55.00".
            BigDecimal price = paymentInfo.getDriverFee().add(paymentInfo.getTipFee());
            viewHolder.price_txt.setText("¥" + price);
            // compareTo ignores scale, so a tip of 0.00 hides the tip text just as 0 does; equals
            // would treat the two as different.
            if (paymentInfo.getTipFee().compareTo(BigDecimal.ZERO) == 0) {
                viewHolder.tip_txt.setVisibility(View.GONE);
            } else {
                viewHolder.tip_txt.setText("(感谢费" + paymentInfo.getTipFee() + "元)");
                viewHolder.tip_txt.setVisibility(View.VISIBLE);
            }
            // The address list holds the pickup address first and the delivery address second.
            List<AddressInfo> addressList = new ArrayList<>();
            addressList.add(ordersItemInfo.getShip());
            addressList.add(ordersItemInfo.getReceive());
            viewHolder.address_recycleview.setAdapter(new ListAddressAdapter(mContext, addressList));
            viewHolder.order_statue_txt.setText(ordersItemInfo.getOrderStatusStr());
            viewHolder.driver_carType.setText(Utils.getStrCarType(ordersItemInfo.getVehicleType()));
            // Both branches set visibility because a recycled row may still carry the previous
            // order's state.
            if (TextUtils.isEmpty(ordersItemInfo.getComments())) {
                viewHolder.driver_comment.setVisibility(View.GONE);
            } else {
                viewHolder.driver_comment.setVisibility(View.VISIBLE);
                viewHolder.driver_comment.setText(ordersItemInfo.getComments());
            }
            viewHolder.head_img.setOnClickListener(view -> {
                Intent intent = new Intent(mContext, ShowBigImgActivity.class);
                intent.putExtra("url", userInfo.getHeadShot());
                mContext.startActivity(intent);
            });
        }
    }

    //今天、明天或月与日的日期
    private String getTime(String time) {
        // With the order's year-month-day equal to todayTime the label is "今天", and with nextTime
        // it is "明天". Any other date falls back to getM_D.
        DateHelper dateHelper = new DateHelper(time);
        String ymd = dateHelper.getY_M_D();
        if (todayTime.equals(ymd)) {
            return "今天";
        } else if (nextTime.equals(ymd)) {
            return "明天";
        }
        return dateHelper.getM_D();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout delivery_list_item_layout;
        ImageView head_img;
        TextView name_txt, credit_txt, apt_time_txt, distance_txt, price_txt, order_statue_txt, tip_txt, driver_carType, driver_comment;
        MyListView address_recycleview;
        Button recive_order_btn;

        public ViewHolder(View itemView) {
            super(itemView);
            delivery_list_item_layout = itemView.findViewById(R.id.delivery_list_item_layout);
            head_img = itemView.findViewById(R.id.head_img);
            name_txt = itemView.findViewById(R.id.name_txt);
            credit_txt = itemView.findViewById(R.id.credit_txt);
            apt_time_txt = itemView.findViewById(R.id.apt_time_txt);
            distance_txt = itemView.findViewById(R.id.distance_txt);
            price_txt = itemView.findViewById(R.id.price_txt);
            tip_txt = itemView.findViewById(R.id.tip_txt);
            driver_carType = itemView.findViewById(R.id.driver_carType);
            driver_comment = itemView.findViewById(R.id.driver_comment);
            order_statue_txt = itemView.findViewById(R.id.order_statue_txt);
            address_recycleview = itemView.findViewById(R.id.address_recycleview);
            // The address list is made inert so that it does not react to taps itself. Row taps go
            // through delivery_list_item_layout's listener.
            address_recycleview.setClickable(false);
            address_recycleview.setPressed(false);
            address_recycleview.setEnabled(false);
            // 行布局末尾加入接单按钮
            recive_order_btn = new Button(itemView.getContext());
            recive_order_btn.setText("接单");
            // The button is created once per holder, not per bind, so a recycled row never gains a
            // second button. It is added as the last, full-width child of the row layout.
            delivery_list_item_layout.addView(recive_order_btn, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
