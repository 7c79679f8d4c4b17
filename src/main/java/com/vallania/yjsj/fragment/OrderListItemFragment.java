/*
 * Shows one day-part's orders in a pull-to-refresh list, and lets the user open an order or take
 * it. newInstance chooses the day-part: 1 for midday, 2 for evening. Every reload goes through
 * autoRefresh on the SmartRefreshLayout, whose listener resets page and calls getOrderList.
 * getOrderList builds a GetOrderListInfo from saved preferences, the user's vehicle, location and
 * sort choice, and passes it to OrdersListItemPresent, which answers through the
 * IOrderListItemView callbacks below. EventBus messages from other screens re-sort, clear, patch
 * or reload the list; they are received between initAllMembersView and onDestroyView.
 */
package com.vallania.yjsj.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vallania.yjsj.MainActivity;
import com.vallania.yjsj.OrderFreightActivity;
import com.vallania.yjsj.R;
import com.vallania.yjsj.WaitOrdersInfoActivity;
import com.vallania.yjsj.application.ConfigHelper;
import com.vallania.yjsj.adapter.OrdersDayListAdapter;
import com.vallania.yjsj.base.AlpnaSetEvent;
import com.vallania.yjsj.base.BaseFragment;
import com.vallania.yjsj.base.CleanItemDataMessageEvent;
import com.vallania.yjsj.base.EventBusType;
import com.vallania.yjsj.base.NotiRefreshEvent;
import com.vallania.yjsj.base.OrderRefreshEvent;
import com.vallania.yjsj.base.SortMessageEvent;
import com.vallania.yjsj.base.SwitchFragmentEvent;
import com.vallania.yjsj.bean.GetOrderListInfo;
import com.vallania.yjsj.bean.NotificationInfo;
import com.vallania.yjsj.bean.OrdersItemInfo;
import com.vallania.yjsj.bean.UserInfo;
import com.vallania.yjsj.network.exception.ApiException;
import com.vallania.yjsj.presenter.OrdersListItemPresent;
import com.vallania.yjsj.service.LocationService;
import com.vallania.yjsj.utils.CarType;
import com.vallania.yjsj.utils.DateUtils;
import com.vallania.yjsj.utils.OrderStatus;
import com.vallania.yjsj.utils.Utils;
import com.vallania.yjsj.view.IOrderListItemView;
import com.vallania.yjsj.widget.ProgressLayout;
import com.vallania.yjsj.widget.iosdialog.AlertDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 午市，晚市订单Fragment
 */
public class OrderListItemFragment extends BaseFragment implements IOrderListItemView {

    /**
     * Bundle key that newInstance writes and onAttach reads.
     */
    public static final String ARG_TYPE = "type";
    /**
     * Set at the end of onCreate, so setUserVisibleHint, which a pager may call earlier, triggers
     * a refresh only after creation.
     */
    protected boolean isCreated = false;

    /**
     * Overlay whose alpha follows AlpnaSetEvent; it is hidden when the event carries full opacity.
     */
    @BindView(R.id.alpna_view)
    View mAlpnaView;
    @BindView(R.id.progress_layout)
    ProgressLayout progress_layout;
    @BindView(R.id.orders_listitem_refresh_layout)
    SmartRefreshLayout orders_listitem_refresh_layout;
    @BindView(R.id.orders_listitem_recycle)
    RecyclerView orders_listitem_recycle;
    /**
     * One request object reused for every load; getOrderList sets its fields again before each
     * send.
     */
    private GetOrderListInfo getOrderListInfo = new GetOrderListInfo();
    private OrdersListItemPresent ordersListItemPresent;
    private OrdersDayListAdapter ordersDayListAdapter;//List adapter
    private int mType; //午市，晚市标示
    /**
     * Every assignment in this class sets it to 0, so the callbacks below take their page-0
     * branches: the adapter is attached again and the list is replaced.
     */
    private int page = 0;//页数
    private boolean hasNextPage = false;//是否有下一页
    /**
     * Read again from preferences at the start of every getOrderList, so this initial value
     * matters only before the first load.
     */
    private int reciveType = STOPRECIVE; //0 未选择 1 自行车 2车并且已认区
    private UserInfo userInfo = null;
    private CarType selectCattype;//智并且认证后车辆类型
    private static final int STOPRECIVE = 0;//未选择
    private static final int BIKERRECIVE = 1;//自行车
    private static final int DRIVERRECIVE = 2;//车并且已认证
    /**
     * Sort choice sent as the request's search field; SortMessageEvent changes it.
     */
    private int search = 0;//默认童城区域


    /**
     * Passing the type through arguments lets it survive when the system re-creates the fragment;
     * onAttach reads it back.
     */
    public static OrderListItemFragment newInstance(int date) {//1 午市 2 晚市
        OrderListItemFragment orderListItemFragment = new OrderListItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_TYPE, date);
        orderListItemFragment.setArguments(bundle);
        return orderListItemFragment;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // With no arguments, mType keeps its default of 0, and that value goes unchanged to
        // DateUtils.getSeverDate and to the adapter.
        Bundle arguments = getArguments();
        if (arguments != null) {
            mType = arguments.getInt(ARG_TYPE);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_orderlist_item;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved user JSON is parsed once here; a later change to the stored user is not seen
        // until the fragment is created again.
        userInfo = new Gson().fromJson(preferencesService.getUserInfo(), UserInfo.class);
        // The cast requires the host to be MainActivity; any other host throws ClassCastException
        // here.
        ordersListItemPresent = new OrdersListItemPresent(this, (MainActivity) getActivity());
        isCreated = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addOrderInfo(NotiRefreshEvent event) {//自行车完成运单刷新
        // Only BASE notifications are handled; -1 is passed in place of a list position.
        if (event.getChoiceType() == EventBusType.BASE) {
            NotificationInfo info = event.getInfo();
            ordersListItemPresent.getOrderInfo(-1, info.getOrderNo());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeSortType(SortMessageEvent messageEvent) {//远近订单排序切换
        // Stores the new sort choice and reloads; the value reaches the server through setSearch
        // in getOrderList.
        this.search = messageEvent.getChoiceType();
        autoRefreshList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cleanDataType(CleanItemDataMessageEvent messageEvent) {//清楚数据
        // The adapter is created in initAllMembersView, which is also where this fragment starts
        // receiving events.
        ordersDayListAdapter.cleanData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ManiTabChangeType(SwitchFragmentEvent messageEvent) {//Tab反选时
        // Reloads only when the selected tab index is 0.
        if (messageEvent.getSelected() == 0) {
            autoRefreshList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeOrderType(OrderRefreshEvent event) {//运单状态通过Evenbus 进行切换
        if (event.getType() == EventBusType.OEDER_LIST_REFERSH) {
            OrdersItemInfo info = event.getInfo();
            // Replaces one row in place at the position the event carries; no request is made.
            ordersDayListAdapter.updateItem(event.getPostion(), info);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void alpnaSet(AlpnaSetEvent event) {
        // Exact float comparison: only exactly 1f hides the overlay, and any other value shows it
        // at that alpha, for example 0.5f gives a half-transparent overlay.
        if (event.getAlpna() == 1f) {
            mAlpnaView.setVisibility(View.GONE);
        } else {
            mAlpnaView.setVisibility(View.VISIBLE);
            mAlpnaView.setAlpha(event.getAlpna());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initAllMembersView, so events stop before the bound
        // views are released.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The null check covers a pager calling this before the view exists; the first load after
        // creation comes from initAllMembersView instead.
        if (isCreated && isVisibleToUser && orders_listitem_refresh_layout != null) {
            autoRefreshList();
        }
    }

    public void autoRefreshList() {
        // Starts the layout's refresh, which calls the OnRefreshListener set in setListener, so
        // each path that uses this method ends in page = 0 and getOrderList.
        orders_listitem_refresh_layout.autoRefresh();
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Registration starts here and ends in onDestroyView, so events reach the fragment only
        // while its views are bound.
        EventBus.getDefault().register(this);
        orders_listitem_recycle.setLayoutManager(new LinearLayoutManager(getContext()));
        ordersDayListAdapter = new OrdersDayListAdapter(getContext());
        // Opening a row first fetches the order by its number; getOrderInfoSuccess then chooses a
        // screen or a message from its status.
        ordersDayListAdapter.setOnItemClickListener(position -> ordersListItemPresent.getOrderInfo(position, ordersDayListAdapter.getOrdersItem(position).getOrderNo()));
        // Taking an order sends both the order number and the row's item; takeOrderSuccess gets
        // the item back and passes it to OrderFreightActivity.
        ordersDayListAdapter.setOnReciveBtnClickListener((position, orderno) -> ordersListItemPresent.takeOrder(orderno, ordersDayListAdapter.getOrdersItem(position)));
        // Load-more starts off; getOrderListsuccess sets it from hasNextPage after each page.
        orders_listitem_refresh_layout.setEnableLoadMore(false);
        setListener();
        autoRefreshList();
    }

    private void setListener() {
        orders_listitem_refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting page makes the success callback replace the list instead of appending
                // to it.
                page = 0;
                getOrderList();
            }
        });
        // Retry from the error view calls getOrderList directly, without the refresh animation.
        progress_layout.setOnErrorClickListener(() -> {
            page = 0;
            getOrderList();
        });
    }

    private void getOrderList() {
        reciveType = preferencesService.getReciverOrderType();
        // With 0 (nothing chosen) no request is sent, and the refresh indicator is finished at
        // once.
        if (reciveType != STOPRECIVE) {
            switch (reciveType) {
                case BIKERRECIVE:
                    selectCattype = CarType.E_BIKE;
                    break;
                case DRIVERRECIVE:
                    // If the user has no driver record, selectCattype keeps the value from the
                    // previous request, or null on the first one.
                    if (userInfo.getDriver() != null)
                        selectCattype = userInfo.getDriver().getType();
                    break;
            }
            getOrderListInfo.setType(selectCattype);
            getOrderListInfo.setSize(ConfigHelper.PAGE_SIZE);
            getOrderListInfo.setPage(page);
            // Location values are read from LocationService's static fields at the moment of the
            // call.
            getOrderListInfo.setLatY(LocationService.LatY);
            getOrderListInfo.setLngX(LocationService.lngX);
            getOrderListInfo.setCity(LocationService.cityCode);
            getOrderListInfo.setSearch(search);
            // mType selects the date sent as the appointment time, through DateUtils.getSeverDate.
            getOrderListInfo.setAptTime(DateUtils.getSeverDate(mType));
            ordersListItemPresent.getOrdersList(getOrderListInfo);
        } else {
            orders_listitem_refresh_layout.finishRefresh();
        }
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void showToast(String msg) {
        loadingDialog.dismiss();
        Utils.shortToast(getContext(), msg);
    }

    @Override
    public void getOrderListfial(ApiException e) {
        // Both the refresh and the load-more indicators are ended, whichever one started the
        // request.
        orders_listitem_refresh_layout.finishRefresh();
        orders_listitem_refresh_layout.finishLoadMore();
        // Code "500" shows the progress layout's error text, whose click retries through
        // setListener. For other codes, the adapter is attached again on page 0, and the message
        // is either shown as a toast or passed to the adapter as isNotWork(false).
        if ("500".equals(e.getCode())) {
            progress_layout.showErrorText();
        } else {
            if (ordersDayListAdapter != null && orders_listitem_recycle != null) {
                if (page == 0) orders_listitem_recycle.setAdapter(ordersDayListAdapter);
                if (e.isNotWork()) Utils.shortToast(context, e.getMsg());
                else
                    ordersDayListAdapter.isNotWork(false);
            }
        }
    }

    @Override
    public void getOrderListsuccess(List<OrdersItemInfo> list) {
        // Clears any earlier error state before showing rows.
        progress_layout.showContent();
        if (ordersDayListAdapter != null && orders_listitem_recycle != null) {
            if (page == 0) orders_listitem_recycle.setAdapter(ordersDayListAdapter);
            ordersDayListAdapter.isNotWork(true);
            if (page == 0) ordersDayListAdapter.update(list, mType);
            else ordersDayListAdapter.addData(list, mType);
            // hasNextPage is set to false on every success, so load-more is turned off after each
            // page.
            hasNextPage = false;
            if (orders_listitem_refresh_layout != null) {
                orders_listitem_refresh_layout.finishRefresh();
                orders_listitem_refresh_layout.finishLoadMore();
                orders_listitem_refresh_layout.setEnableLoadMore(hasNextPage);
            }
        }
    }

    @Override
    public void takeOrderSuccess(String orderno, OrdersItemInfo info) {
        loadingDialog.dismiss();
        autoRefreshList();
        // The status is set to RECEIVED here, before the item goes to OrderFreightActivity,
        // because the item came from the list and still holds its earlier status.
        info.setOrderStatus(OrderStatus.RECEIVED);
        Intent intent = new Intent(getContext(), OrderFreightActivity.class);
        intent.putExtra("orderInfo", info);
        intent.putExtra("isFrist", true);
        startActivity(intent);
    }

    @Override
    public void takeOrderError(ApiException e) {
        loadingDialog.dismiss();
        // These three codes show a dialog whose OK reloads the list. "ot001" shows a dialog that
        // only closes. "o1004" reloads at once and then shows a toast. Any other code only shows a
        // toast.
        if ("o1005".equals(e.getCode()) || "o1012".equals(e.getCode()) || "o1013".equals(e.getCode())) {
            showAlertView(e.getMsg());
        } else if ("ot001".equals(e.getCode())) {
            new AlertDialog(getActivity()).builder().setMsg(e.getMsg()).setPositiveButton("确定", null).show();
        } else {
            if ("o1004".equals(e.getCode())) {
                autoRefreshList();
            }
            Utils.shortToast(getActivity(), e.getMsg());
        }
    }

    @Override
    public void getOrderInfoSuccess(int position, OrdersItemInfo ordersItemInfo) {
        loadingDialog.dismiss();
        // Only an order still PLACED opens the detail screen, along with its list position.
        // CANCELED and EXPIRED each get their own message, and any other status shows the taken
        // message; each dialog reloads the list on OK.
        if (ordersItemInfo.getOrderStatus() == OrderStatus.PLACED) {//未接
            Intent intent = new Intent(getContext(), WaitOrdersInfoActivity.class);
            intent.putExtra("orderInfo", ordersItemInfo);
            intent.putExtra("position", position);
            startActivity(intent);
        } else if (ordersItemInfo.getOrderStatus() == OrderStatus.CANCELED) {//已取消
            showAlertView("该运单已被取消");
        } else if (ordersItemInfo.getOrderStatus() == OrderStatus.EXPIRED) {//已经过期
            showAlertView("该运单已过期");
        } else {
            showAlertView("该运单已被接");//已被接
        }
    }

    @Override
    public void getOrderInfoError(ApiException e) {
        loadingDialog.dismiss();
        // Same "o1004" handling as takeOrderError: reload the list, then show the toast.
        if ("o1004".equals(e.getCode())) {
            autoRefreshList();
        }
        Utils.shortToast(getActivity(), e.getMsg());
    }

    @Override
    public void addOrderInfoSuccess(OrdersItemInfo ordersItemInfo) {
        loadingDialog.dismiss();
        // Adds the single fetched order to the adapter without reloading.
        ordersDayListAdapter.addData(ordersItemInfo);
    }

    /**
     * 抢单退单运单被强时刷新列表
     */
    private void showAlertView(String title) {
        // Every message shown here reloads the list when OK is pressed, so the rows show the
        // order's new state.
        new AlertDialog(getActivity()).builder()
                .setMsg(title).setPositiveButton("确定", v -> autoRefreshList()).show();
    }
}
