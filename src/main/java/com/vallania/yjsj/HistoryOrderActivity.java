/*
 * Shows a paged list of past orders in a pull-to-refresh list, loading pages through
 * HistoryOrderPresent and opening an order's detail screen on tap. The "type" extra chooses the
 * title and is sent with each page request. page and hasNextPage are shared by the refresh,
 * load-more and result callbacks: a refresh resets page to 0, a full page advances it, and a short
 * page turns load-more off. Tapping a row first fetches fresh order info by order number, then
 * opens OrderCompleteActivity for finished orders and OrderDoneInfoActivity otherwise, and results
 * from those screens patch the row in place.
 */
package com.vallania.yjsj;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vallania.yjsj.adapter.HistoryOrderAdapter;
import com.vallania.yjsj.application.ConfigHelper;
import com.vallania.yjsj.base.BaseActivity;
import com.vallania.yjsj.bean.OrdersItemInfo;
import com.vallania.yjsj.network.exception.ApiException;
import com.vallania.yjsj.presenter.HistoryOrderPresent;
import com.vallania.yjsj.utils.OrderStatus;
import com.vallania.yjsj.utils.Utils;
import com.vallania.yjsj.view.IHistoryOrderView;
import com.vallania.yjsj.widget.ProgressLayout;

import java.util.List;

/**
 * 历史订单
 */

public class HistoryOrderActivity extends BaseActivity implements IHistoryOrderView {
    /**
     * Request code for both detail screens; onActivityResult uses it to update a single row.
     */
    private static final int ORDER_UPDATE = 1001;
    @BindView(R.id.progress_layout)
    ProgressLayout progress_layout;
    @BindView(R.id.history_refreshlayout)
    SmartRefreshLayout history_refreshlayout;
    @BindView(R.id.history_recycleView)
    RecyclerView history_recycleView;

    private HistoryOrderAdapter historyOrderAdapter;
    private HistoryOrderPresent historyOrderPresent;

    /**
     * Zero-based index of the next page to request; it advances only after a full page arrives.
     */
    private int page = 0;
    private String type;
    private boolean hasNextPage = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle();
        historyOrderPresent = new HistoryOrderPresent(this, this);
        history_recycleView.setLayoutManager(new LinearLayoutManager(this));
        setListener();
        // Fires the refresh listener, which resets page to 0 and loads the first page.
        history_refreshlayout.autoRefresh();
    }

    private void initAdapter() {
        // The adapter is created lazily, on the first list result or non-server error, and only
        // once, so later calls reuse it.
        if (historyOrderAdapter == null) {
            historyOrderAdapter = new HistoryOrderAdapter(this, preferencesService);
            history_recycleView.setAdapter(historyOrderAdapter);
            // The tapped row's position travels with its order number, so the presenter's reply
            // can replace that same row.
            historyOrderAdapter.setOnItemClickListener(position -> {
                OrdersItemInfo ordersItemInfo = historyOrderAdapter.getOrdersItem(position);
                historyOrderPresent.getOrderInfo(position, ordersItemInfo.getOrderNo());
            });
        }
    }

    private void initTitle() {
        TextView titile = findViewById(R.id.app_title_txt);
        // Any type other than "history", including null, gets the done-orders title.
        if ("history".equals(type)){
            titile.setText(getString(R.string.user_history_title));
        }else {
            titile.setText(getString(R.string.user_done_title));
        }
        ImageView app_title_left_btn = findViewById(R.id.app_title_left_btn);
        app_title_left_btn.setOnClickListener(v -> finish());
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_history_order;
    }

    private void setListener() {
        history_refreshlayout.setOnRefreshListener(refreshLayout -> {
            page = 0;
            getHistoryList();
        });
        history_refreshlayout.setOnLoadMoreListener(refreshLayout -> {
            // With no further page, no request is made; a notice is shown and the load-more
            // spinner closes after 1000 ms.
            if (!hasNextPage) {
                Utils.shortToast(this, "数据已全部加载");
                history_refreshlayout.finishLoadMore(1000);
            } else {
                getHistoryList();
            }
        });
        progress_layout.setOnErrorClickListener(() -> {
            // Retrying from the error screen requests the current page value again.
            getHistoryList();
        });
    }

    private void getHistoryList() {
        historyOrderPresent.getHistoryOrder(page,type);
    }

    @Override
    protected void initBundleData() {
        type = getIntent().getStringExtra("type");
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void showToast(String msg) {
        loadingDialog.dismiss();
        Utils.shortToast(mContext, msg);
    }


    @Override
    public void getOrderListSuccess(List list) {
        progress_layout.showContent();
        initAdapter();
        historyOrderAdapter.isNotWork(true);
        // Page 0 replaces the adapter's list; any later page is appended.
        if (page == 0) {
            historyOrderAdapter.update(list);
        } else {
            historyOrderAdapter.addData(list);
        }
        // A page counts as full when it holds at least ConfigHelper.PAGE_SIZE items: if that size
        // were 10, a 10-item reply moves page from 0 to 1 and keeps load-more on, while 7 items
        // turn it off. A null list is treated as the last page.
        if (list != null && list.size() >= ConfigHelper.PAGE_SIZE) {
            page++;
            hasNextPage = true;
            history_refreshlayout.setEnableLoadMore(true);
        } else {
            hasNextPage = false;
            history_refreshlayout.setEnableLoadMore(false);
        }
        history_refreshlayout.finishRefresh();
        history_refreshlayout.finishLoadMore();
    }

    @Override
    public void getOrderListFail(ApiException e) {
        // Code "500" shows the error layout; otherwise e.isNotWork() picks between a toast and
        // calling isNotWork(false) on the adapter. Every branch still finishes the refresh and
        // load-more spinners.
        if("500".equals(e.getCode())){//server error
            progress_layout.showErrorText();
        }else{
            if(e.isNotWork()){
                Utils.shortToast(this,e.getMsg());
            }else{
                initAdapter();
                historyOrderAdapter.isNotWork(false);
            }
        }
        history_refreshlayout.finishRefresh();
        history_refreshlayout.finishLoadMore();
    }

    @Override
    public void getOrderInfoSuccess(int position,OrdersItemInfo ordersItemInfo) {
        loadingDialog.dismiss();
        // A null result leaves the row unchanged and shows only a message.
        if (ordersItemInfo != null) {
            historyOrderAdapter.update(position, ordersItemInfo);
            // Both detail screens get the order, but only OrderDoneInfoActivity also gets the
            // position under the key "postion", which onActivityResult reads back to locate the
            // row.
            if (ordersItemInfo.getOrderStatus() == OrderStatus.FINISH ){
                Intent intent = new Intent(this,OrderCompleteActivity.class);
                intent.putExtra("orderInfo",ordersItemInfo);
                startActivityForResult(intent, ORDER_UPDATE);
            }else{
                Intent intent = new Intent(this, OrderDoneInfoActivity.class);
                intent.putExtra("orderInfo",ordersItemInfo);
                intent.putExtra("postion",position);
                startActivityForResult(intent, ORDER_UPDATE);
            }
        } else {
            Utils.shortToast(mContext, "获取数据失败");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK for request code 1000 reloads the whole list from page 0.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            page = 0;
            history_refreshlayout.autoRefresh();
        } else {
            if (requestCode == ORDER_UPDATE && resultCode == RESULT_OK) {//订单处理完成后数据刷新
                // The returned order replaces the row at the returned position; when the "postion"
                // extra is missing the default -1 leaves the list untouched.
                OrdersItemInfo ordersItemInfo = (OrdersItemInfo) data.getSerializableExtra("orderInfo");
                int position = data.getIntExtra("postion",-1);
                if (position != -1){
                    historyOrderAdapter.update(position,ordersItemInfo);
                }
            }
        }
    }

}
