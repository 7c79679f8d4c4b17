/*
 * Shows a driver's delivery orders in a RecyclerView, one row per OrdersItemInfo held in the
 * inherited list. Callers append orders with addData and patch rows through the three updateItem
 * overloads, each of which redraws the whole list when it changes something. convert fills a row
 * from the order's user, payment and addresses. It measures the distance from the coordinates in
 * LocationService to either the shipping or the receiving address, depending on status.
 * Appointment dates read as today, tomorrow or month and day, compared against two dates fixed at
 * construction.
 */
package com.vallania.yjsj.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class DeliveryDayListAdapter extends BaseAdapter<OrdersItemInfo> {

    public interface OnItemClickListener {
        //item点击回调
        void onItemClick(int position);
    }

    /**
     * Optional; while it is null, row taps do nothing. It is typed as OrdersDayListAdapter's
     * listener interface, so setOnItemClickListener takes that type rather than the interface
     * declared above.
     */
    private OrdersDayListAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OrdersDayListAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Both hold year-month-day strings that getTime compares with each order's date. They are set
     * once in the constructor and not refreshed afterwards.
     */
    private String todayTime = "";
    private String nextTime = "";

    public DeliveryDayListAdapter(Context mContext) {
        super(mContext, "暂无派送任务");
        // Today comes from Utils.SEVERTODAYTIME and tomorrow from DateUtils one day ahead. Both
        // pass through DateHelper so they share the getY_M_D format that getTime compares against.
        todayTime = new DateHelper(Utils.SEVERTODAYTIME).getY_M_D();       //今天日期
        nextTime = new DateHelper(DateUtils.getFetureDateYmd(1)).getY_M_D();         //明天日期
    }

    public OrdersItemInfo getMyDeliveryInfo(int positon) {
        return list.get(positon);
    }

    /**
     * Appends to the existing rows rather than replacing them, then redraws.
     */
    @Override
    public void addData(List<OrdersItemInfo> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Changes only the status of the first order with this number and leaves it in place. If no
     * order matches, the list is still redrawn.
     */
    public void updateItem(String orderNo, OrderStatus orderStatus) {
        for (OrdersItemInfo info : list) {
            if (info.getOrderNo().equals(orderNo)) {
                info.setOrderStatus(orderStatus);
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * A cancelled or finished order is found by order number and removed, and position is ignored;
     * if no row has that number, nothing changes. Any other status overwrites the row at position,
     * so position must be valid and point at the same order. For example, a DONE update for order
     * A removes A wherever it sits, while a PICKUP update at position 2 replaces row 2.
     */
    public void updateItem(int postion, OrdersItemInfo info) {
        if (info.getOrderStatus() == OrderStatus.CANCELED || info.getOrderStatus() == OrderStatus.DONE) {
            OrdersItemInfo sourceInfo = null;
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
            list.set(postion, info);
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces the first row whose order number matches and redraws. With no match, the list is
     * left as it is and not redrawn.
     */
    public void updateItem(OrdersItemInfo info) {
        for (int i = 0; i < list.size(); i++) {
            OrdersItemInfo ordersItemInfo = list.get(i);
            if (ordersItemInfo.getOrderNo().equals(info.getOrderNo())) {
                list.set(i, info);
                notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    protected RecyclerView.ViewHolder createView(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.delivery_list_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void convert(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            // position is captured when the row is bound. Every change in this adapter calls
            // notifyDataSetChanged, so rows are rebound and the captured index is refreshed.
            viewHolder.delivery_list_item_layout.setOnClickListener((view) -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            });
            final OrdersItemInfo myDeliveryInfo = list.get(position);
            final UserInfo userInfo = myDeliveryInfo.getUser();
            PaymentInfo paymentInfo = myDeliveryInfo.getPayment();
            Picasso.with(mContext).load(userInfo.getHeadShot()).placeholder(R.drawable.default_headimage).into(viewHolder.head_img);
            viewHolder.name_txt.setText(userInfo.getNickname());
            viewHolder.credit_txt.setText("信用分 " + userInfo.getScore());
            viewHolder.apt_time_txt.setText(getTime(myDeliveryInfo.getAptTime()) + " " + new DateHelper(myDeliveryInfo.getAptTime()).getHs());
            // DONE and CANCELED fall through to default, so every status is rendered by the same
            // branch.
            switch (myDeliveryInfo.getOrderStatus()) {
                case DONE:
                case CANCELED:
                default:
                    double dis = 0;
                    // PICKUP and RECEIVED measure from the static LocationService coordinates to
                    // the ship address. All other statuses measure to the receive address.
                    if (myDeliveryInfo.getOrderStatus() == OrderStatus.PICKUP ||
                            myDeliveryInfo.getOrderStatus() == OrderStatus.RECEIVED) {    //向托运人的距离
                        dis = Utils.getDistance(new LatLng(LocationService.LatY, LocationService.lngX), new LatLng(myDeliveryInfo.getShip().getLat(), myDeliveryInfo.getShip().getLon()));
                    } else {
                        dis = Utils.getDistance(new LatLng(LocationService.LatY, LocationService.lngX), new LatLng(myDeliveryInfo.getReceive().getLat(), myDeliveryInfo.getReceive().getLon()));
                    }
                    viewHolder.distance_txt.setText(Utils.driverToShip(dis));
                    // Shown income is the driver fee plus the tip. For example, 50.00 and 5
                    // display ¥55.00, with the tip note shown beside it.
                    BigDecimal price = paymentInfo.getDriverFee().add(paymentInfo.getTipFee());
                    viewHolder.price_txt.setText("¥" + price);
                    // compareTo ignores scale, so a tip of 0.00 also hides the note, which an
                    // equals check against BigDecimal.ZERO would not.
                    if (paymentInfo.getTipFee().compareTo(BigDecimal.ZERO) == 0) {
                        viewHolder.tip_txt.setVisibility(View.GONE);
                    } else {
                        viewHolder.tip_txt.setText("(感谢费" + paymentInfo.getTipFee() + "元)");
                        viewHolder.tip_txt.setVisibility(View.VISIBLE);
                    }
                    // This local list shadows the adapter's list field for the rest of the branch.
                    // It holds the ship address and then the receive address for the nested
                    // address view.
                    List<AddressInfo> list = new ArrayList<>();
                    list.add(myDeliveryInfo.getShip());
                    list.add(myDeliveryInfo.getReceive());
                    viewHolder.address_recycleview.setAdapter(new ListAddressAdapter(mContext, list));
                    viewHolder.order_statue_txt.setText(myDeliveryInfo.getOrderStatusStr());
                    viewHolder.driver_carType.setText(Utils.getStrCarType(myDeliveryInfo.getVehicleType()));
                    if (TextUtils.isEmpty(myDeliveryInfo.getComments())) {
                        viewHolder.driver_comment.setVisibility(View.GONE);
                    } else {
                        viewHolder.driver_comment.setVisibility(View.VISIBLE);
                        viewHolder.driver_comment.setText(myDeliveryInfo.getComments());
                    }
                    // Tapping the avatar opens ShowBigImgActivity with the head shot URL under the
                    // extra key url.
                    viewHolder.head_img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mContext, ShowBigImgActivity.class);
                            intent.putExtra("url", userInfo.getHeadShot());
                            mContext.startActivity(intent);
                        }
                    });
                    break;
            }
        }
    }

    //今天、明天或月与日的日期
    private String getTime(String time) {
        DateHelper dateHelper = new DateHelper(time);
        String timeTitle = "";
        timeTitle = dateHelper.getM_D();
        String ymd = dateHelper.getY_M_D();
        if (todayTime.equals(ymd)) {
            timeTitle = "今天";
        } else if (nextTime.equals(ymd)) {
            timeTitle = "明天";
        }
        return timeTitle;
    }


    /**
     * Holds the row's child views, looked up once per inflated layout, so convert can bind without
     * repeated lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        //条目布局
        LinearLayout delivery_list_item_layout;
        //头像
        ImageView head_img;
        //名字
        TextView name_txt;
        //信用分
        TextView credit_txt;
        //预约时间
        TextView apt_time_txt;
        //距离
        TextView distance_txt;
        //收入
        TextView price_txt;
        //订单状态
        TextView order_statue_txt;
        //感谢费
        TextView tip_txt;
        //车型
        TextView driver_carType;
        TextView driver_comment;

        MyListView address_recycleview;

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
            // The nested address list is made non-interactive, so it only displays the two
            // addresses.
            address_recycleview.setClickable(false);
            address_recycleview.setPressed(false);
            address_recycleview.setEnabled(false);
        }

    }
}
