/*
 * Shows the driver's delivery orders in a pull-to-refresh list and opens a detail screen when a
 * row is tapped. Refreshes go through DeliveryListPresent, which answers through the
 * IDeliveryListView callbacks that fill or patch DeliveryDayListAdapter. initAdapter creates that
 * adapter lazily and reuses it afterwards. EventBus events from elsewhere patch single rows in
 * place. A row tap asks the presenter for the order's detail, and the reply picks a screen by
 * change status and order status, sometimes after a second request for the changed route.
 */
package com.vallania.yjsj.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vallania.yjsj.OrderCompleteActivity;
import com.vallania.yjsj.OrderConfirmChangePathActivity;
import com.vallania.yjsj.OrderDoneInfoActivity;
import com.vallania.yjsj.OrderFreightActivity;
import com.vallania.yjsj.R;
import com.vallania.yjsj.adapter.DeliveryDayListAdapter;
import com.vallania.yjsj.base.BaseFragment;
import com.vallania.yjsj.base.BaseFragmentActivity;
import com.vallania.yjsj.base.EventBusType;
import com.vallania.yjsj.base.NotiRefreshEvent;
import com.vallania.yjsj.base.OrderRefreshEvent;
import com.vallania.yjsj.bean.NotificationInfo;
import com.vallania.yjsj.bean.OrdersItemInfo;
import com.vallania.yjsj.network.exception.ApiException;
import com.vallania.yjsj.presenter.DeliveryListPresent;
import com.vallania.yjsj.utils.OrderChangeStatus;
import com.vallania.yjsj.utils.OrderStatus;
import com.vallania.yjsj.utils.Utils;
import com.vallania.yjsj.view.IDeliveryListView;
import com.vallania.yjsj.widget.ProgressLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 配送列表Fragment
 */
public class DeliveryListFragment extends BaseFragment implements IDeliveryListView {


    @BindView(R.id.progress_layout)
    ProgressLayout progress_layout;//加载状态
    @BindView(R.id.delivery_list_refresh_layout)
    SmartRefreshLayout delivery_list_refresh_layout;//刷新控件布局
    @BindView(R.id.delivery_list_recycler)
    RecyclerView delivery_list_recycler;//配送列表

    /**
     * Built in onCreate with the host activity, so the host must be a BaseFragmentActivity.
     */
    DeliveryListPresent deliveryListPresent;
    /**
     * Page index handed to the presenter. onRefresh resets it to 0, and page 0 makes a reply
     * replace the list instead of appending to it.
     */
    private int page = 0;
    private boolean hasNextPage = false;
    DeliveryDayListAdapter deliveryDayListAdapter;

    /**
     * Set in onCreate so setUserVisibleHint can tell whether the presenter already exists.
     */
    protected boolean isCreated = false;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deliveryListPresent = new DeliveryListPresent(this, (BaseFragmentActivity) getActivity());
        // Registered here and unregistered in onDestroy, so events arrive for the fragment's whole
        // life, even while its view is gone.
        EventBus.getDefault().register(this);
        isCreated = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can come before onCreate or before the views are bound. Both checks skip the
        // refresh until the presenter and the refresh layout exist.
        if (isCreated && isVisibleToUser && delivery_list_refresh_layout != null) {
            autoRefreshList();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    /**
     * 订单被改变通知
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeReciveType(NotiRefreshEvent event) {
        try {
            // Only MAIN_ORDER events touch the list, and the row is found by order number. Events
            // that arrive before the adapter exists throw inside the try and are only logged.
            if (event.getChoiceType() == EventBusType.MAIN_ORDER) {
                NotificationInfo notificationInfo = event.getInfo();
                deliveryDayListAdapter.updateItem(notificationInfo.getOrderNo(), notificationInfo.getOrderStatus());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 订单刷新事件处理
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateInfo(OrderRefreshEvent event){
        try {
            if(event.getType()== EventBusType.DELIVERY_LIST_REFERSH){
                OrdersItemInfo ordersItemInfo = event.getInfo();
                // The -1000 sentinel means the row is located from the order itself; any other
                // value is taken as the row index.
                if(event.getPostion()==-1000){//位置为-1000时按订单本身更新
                    deliveryDayListAdapter.updateItem(ordersItemInfo);
                }else{
                    deliveryDayListAdapter.updateItem(event.getPostion(),ordersItemInfo);
                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_delivery_list;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        delivery_list_recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // With load-more off, only the refresh path loads data.
        delivery_list_refresh_layout.setEnableLoadMore(false);//取消上拉加载更多功能
        // A recreated view shows the adapter of an earlier load; before the first load it is null.
        delivery_list_recycler.setAdapter(deliveryDayListAdapter);
        setListener();
    }

    private void setListener() {
        progress_layout.setOnErrorClickListener(() -> {
            // Tapping the error view retries through the same auto refresh that the visibility
            // hint uses.
            autoRefreshList();
        });
        delivery_list_refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Every pull starts again from the first page.
                page = 0;
                getDeliveryList();
            }
        });

    }

    private void getDeliveryList() {
        deliveryListPresent.getDeliveryList(page);
    }

    /**
     * 開始自動刷新
     */
    private void autoRefreshList() {
        // Shows the refresh header and fires the OnRefreshListener set in setListener, so this
        // path also ends in getDeliveryList with page 0.
        delivery_list_refresh_layout.autoRefresh();
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void showToast(String msg) {
        // Dismisses the loading dialog first, so a presenter message also ends any pending order
        // lookup.
        loadingDialog.dismiss();
        Utils.shortToast(getContext(), msg);
    }

    @Override
    public void getDeliveryListsuccess(List<OrdersItemInfo> newList) {
        progress_layout.showContent();
        // The first successful load creates and attaches the adapter; later loads reuse it.
        initAdapter();
        deliveryDayListAdapter.isNotWork(true);
        if (page == 0)
            deliveryDayListAdapter.update(newList);
        else
            deliveryDayListAdapter.addData(newList);
        // Both indicators are closed because the request may have come from either gesture.
        delivery_list_refresh_layout.finishRefresh();
        delivery_list_refresh_layout.finishLoadMore();

    }

    private void initAdapter() {
        if (deliveryDayListAdapter == null) {
            deliveryDayListAdapter = new DeliveryDayListAdapter(getContext());
            delivery_list_recycler.setAdapter(deliveryDayListAdapter);
            deliveryDayListAdapter.setOnItemClickListener((position) -> {
                // The position travels with the request and comes back in getOrderInfoSuccess, so
                // that same row is updated when the reply arrives.
                deliveryListPresent.getOrderInfo(position,deliveryDayListAdapter.getMyDeliveryInfo(position).getOrderNo());

            });



        }
    }

    @Override
    public void getOrderListfial(ApiException e) {
        // Code "500" switches to the error view, whose click retries. An isNotWork error only
        // shows its message. Any other error still ensures the adapter exists and passes false to
        // isNotWork.
        if("500".equals(e.getCode())){
            progress_layout.showErrorText();

        }else if(e.isNotWork()){
            Utils.shortToast(context,e.getMsg());
        }else{
            initAdapter();
            deliveryDayListAdapter.isNotWork(false);
        }
        // Runs after every error branch so the refresh header does not stay spinning.
        delivery_list_refresh_layout.finishRefresh();
        delivery_list_refresh_layout.finishLoadMore();
    }

    @Override
    public void getOrderInfoSuccess(int postion, OrdersItemInfo ordersItemInfo) {
        if(ordersItemInfo!=null){
            // An order with a submitted route change needs a second request. The loading dialog
            // stays open until changePathDetailSuccess closes it.
            if(ordersItemInfo.getOrderChangeStatus()!=null&&ordersItemInfo.getOrderChangeStatus()== OrderChangeStatus.SUBMIT){
                deliveryListPresent.changePathDetail(postion,ordersItemInfo.getOrderNo());
            }else{
                loadingDialog.dismiss();
                // Refreshes the tapped row with the fresh detail before leaving the screen.
                deliveryDayListAdapter.updateItem(postion,ordersItemInfo);
                // Finished and ongoing orders pass the row position to their screens; a cancelled
                // order's screen gets only the order.
                if(ordersItemInfo.getOrderStatus()== OrderStatus.FINISH){//已完成页面
                    Intent intent = new Intent(getActivity(), OrderCompleteActivity.class);
                    intent.putExtra("orderInfo",ordersItemInfo);
                    intent.putExtra("postion",postion);
                    startActivity(intent);
                }else if(ordersItemInfo.getOrderStatus()== OrderStatus.CANCELED){//已取消页面
                    Intent intent = new Intent(getActivity(), OrderDoneInfoActivity.class);
                    intent.putExtra("orderInfo",ordersItemInfo);
                    startActivity(intent);
                }else {//具体进行中的页面
                    Intent intent = new Intent(getContext(), OrderFreightActivity.class);
                    intent.putExtra("orderInfo",ordersItemInfo);
                    intent.putExtra("postion",postion);
                    startActivity(intent);
                }
            }
        }else{
            loadingDialog.dismiss();
            // A null detail ends the lookup with a failure toast and no navigation.
            Utils.shortToast(getContext(),"获取数据失败");
        }

    }

    @Override
    public void changePathDetailSuccess(int postion, OrdersItemInfo ordersItemInfo) {
        // Closes the dialog left open on the submitted-change path of getOrderInfoSuccess.
        loadingDialog.dismiss();
        Intent intent = new Intent(getContext(), OrderConfirmChangePathActivity.class);
        intent.putExtra("orderInfo",ordersItemInfo);
        startActivity(intent);
    }
}
