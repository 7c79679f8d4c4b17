/*
 * Shows a paged, pull-to-refresh list of balance records and opens BalanceInfoActivity for a
 * tapped record. Pull-to-refresh and load-more both ask BalanceInfoListPresent for the page held
 * in page. The presenter answers through getBalanceInfoListSuccess or getBalanceInfoListError, and
 * each of these stops both the refresh and load-more spinners. The listeners and the success
 * callback share page and hasNextPage: refresh resets them and a success advances them. The
 * adapter is created only when the first callback needs it.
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
import com.vallania.yjsj.adapter.BalanceInfoAdapter;
import com.vallania.yjsj.application.ConfigHelper;
import com.vallania.yjsj.base.BaseActivity;
import com.vallania.yjsj.network.exception.ApiException;
import com.vallania.yjsj.presenter.BalanceInfoListPresent;
import com.vallania.yjsj.utils.Utils;
import com.vallania.yjsj.view.IBalanceInfoListView;
import com.vallania.yjsj.widget.ProgressLayout;

import java.util.List;

public class BalanceInfoListActivity extends BaseActivity implements IBalanceInfoListView{

    @BindView(R.id.progress_layout)
    ProgressLayout progress_layout;
    @BindView(R.id.balance_info_refreshlayout)
    SmartRefreshLayout balance_info_refreshlayout;
    @BindView(R.id.balance_info_recycleView)
    RecyclerView balance_info_recycleView;
    private BalanceInfoListPresent balanceInfoListPresent;
    private BalanceInfoAdapter balanceInfoAdapter;


    /**
     * Index of the next page to request. 0 stands for the first page, whose result replaces the
     * list instead of being appended.
     */
    private int page = 0;
    private boolean hasNextPage = false;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_balance_info_list;
    }

    @Override
    protected void initBundleData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        balanceInfoListPresent = new BalanceInfoListPresent(this,this);
        initTitle();
        balance_info_recycleView.setLayoutManager(new LinearLayoutManager(this));
        setListener();
        // autoRefresh runs the refresh listener, so the first page is requested only after
        // setListener has installed that listener.
        balance_info_refreshlayout.autoRefresh();
    }

    private void initTitle(){
        TextView textView = findViewById(R.id.app_title_txt);
        textView.setText(getString(R.string.user_wallet_balancelist_title));
        ImageView leftButton = findViewById(R.id.app_title_left_btn);
        leftButton.setOnClickListener(view-> finish());
    }

    private void setListener(){
        balance_info_refreshlayout.setOnRefreshListener(refreshLayout -> {
            page = 0;
            hasNextPage = true;
            getBalanceInfoList();
        });
        balance_info_refreshlayout.setOnLoadMoreListener(refreshLayout -> {
            // hasNextPage turns false after a short page. Load-more then stops its spinner and
            // shows a toast without sending a request.
            if(!hasNextPage){
                Utils.shortToast(this, "数据已全部加载");
                balance_info_refreshlayout.finishLoadMore();
            }else{
                getBalanceInfoList();
            }
        });
        progress_layout.setOnErrorClickListener(()-> getBalanceInfoList());
    }

    private void getBalanceInfoList(){
        balanceInfoListPresent.getBalanceInfoList(page);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void getBalanceInfoListSuccess(List list) {
        progress_layout.showContent();
        initAdapter();
        if(page == 0){
            balanceInfoAdapter.update(list);
        }else{
            balanceInfoAdapter.addData(list);
        }
        // The page is checked before page is advanced, so page 0 replaces the list and later pages
        // append to it. If PAGE_SIZE were 10, a list of 10 items would move page from 0 to 1 and
        // keep load-more on. A list of 7 items, or null, turns load-more off and leaves page
        // unchanged.
        if (list != null && list.size() >= ConfigHelper.PAGE_SIZE) {
            page += 1;
            hasNextPage = true;
        } else {
            hasNextPage = false;
        }
        balance_info_refreshlayout.finishRefresh();
        balance_info_refreshlayout.finishLoadMore();
    }

    @Override
    public void getBalanceInfoListError(ApiException e) {
        // The error code is compared as a string. Code "500" switches the layout to its error
        // text, and a click on it requests the same page again. An isNotWork error only shows its
        // message in a toast. Any other error still creates the adapter and passes false to its
        // isNotWork.
        if ("500".equals(e.getCode())) {
            progress_layout.showErrorText();
        } else if (e.isNotWork()) {
            Utils.shortToast(mContext, e.getMsg());
        } else {
            initAdapter();
            balanceInfoAdapter.isNotWork(false);
        }
        balance_info_refreshlayout.finishRefresh();
        balance_info_refreshlayout.finishLoadMore();
    }

    private void initAdapter(){
        if(balanceInfoAdapter == null){
            balanceInfoAdapter = new BalanceInfoAdapter(this);
            balance_info_recycleView.setAdapter(balanceInfoAdapter);
            balanceInfoAdapter.setOnItemClickListener(balanceListInfo -> {
                Intent intent = new Intent(this,BalanceInfoActivity.class);
                intent.putExtra("info",balanceListInfo);
                startActivity(intent);
            });
        }
    }
}
