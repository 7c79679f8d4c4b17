/*
 * Shows system messages in a pull-to-refresh list that loads page by page through
 * SystemMsgPresent. A refresh sets the page counter to zero and a load-more request reuses it. The
 * presenter answers through getMsgListSuccess or getMsgListFial. The fields page and hasNextPage
 * hold the paging state: on success the adapter data is replaced or appended depending on page,
 * and page advances only when a full page came back. Tapping a message with a non-empty url opens
 * it in WebViewActivity.
 */
package com.vallania.yjsj;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vallania.yjsj.adapter.SystemMsgAdapter;
import com.vallania.yjsj.application.ConfigHelper;
import com.vallania.yjsj.base.BaseActivity;
import com.vallania.yjsj.bean.SysMsgListItemInfo;
import com.vallania.yjsj.network.exception.ApiException;
import com.vallania.yjsj.presenter.SystemMsgPresent;
import com.vallania.yjsj.utils.ReadMsgEvent;
import com.vallania.yjsj.utils.Utils;
import com.vallania.yjsj.view.ISystemMsgView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 系统消息
 **/
public class SystemMsgActivity extends BaseActivity implements ISystemMsgView {

    @BindView(R.id.sysMsg_refresh_layout)
    SmartRefreshLayout sysMsg_refresh_layout;
    @BindView(R.id.system_msg_recycleView)
    RecyclerView system_msg_recycleView;

    private SystemMsgAdapter systemChatMsgAdapter;
    private SystemMsgPresent systemMsgPresent;

    /**
     * Index of the next page to request; 0 means the first page, and it advances only after a full
     * page arrives.
     */
    private int page = 0;
    /**
     * Starts false, so a load-more before the first full page only shows the "all loaded" toast.
     */
    private boolean hasNextPage = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle();
        initRecycle();

        // The presenter must exist before autoRefresh, because the refresh listener calls
        // getSystemMsgList, which uses it.
        systemMsgPresent = new SystemMsgPresent(this, this);
        // Fires the refresh listener set in initRecycle, so the first page is fetched the same way
        // as a manual pull.
        sysMsg_refresh_layout.autoRefresh();
    }

    private void initTitle() {
        TextView titile = findViewById(R.id.app_title_txt);
        titile.setText(getString(R.string.system_msg_title));
        ImageView app_title_left_btn = findViewById(R.id.app_title_left_btn);
        app_title_left_btn.setOnClickListener(v -> finish());
    }

    private void initRecycle() {
        sysMsg_refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 0 makes getMsgListSuccess replace the list rather than append to
                // it.
                page = 0;
                getSystemMsgList();
            }
        });
        sysMsg_refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (!hasNextPage) {
                    Utils.shortToast(SystemMsgActivity.this, "数据已全部加载");
                    // Closes the footer after 1000 ms without sending a request.
                    sysMsg_refresh_layout.finishLoadMore(1000);
                } else {
                    getSystemMsgList();
                }
            }
        });
    }

    private void initAdapter() {
        // Called from both the success and the failure callback; the guard keeps a single adapter
        // and layout manager for the activity's life.
        if (systemChatMsgAdapter != null) {
            return;
        }
        systemChatMsgAdapter = new SystemMsgAdapter(this);
        system_msg_recycleView.setLayoutManager(new LinearLayoutManager(this));
        system_msg_recycleView.setAdapter(systemChatMsgAdapter);
        systemChatMsgAdapter.setOnItemClickListener((position, info) -> {
            SysMsgListItemInfo sysMsgListItemInfo = info.getSysMsgListItemInfo();
            // Items with no wrapped SysMsgListItemInfo or with an empty url do nothing when
            // tapped.
            if (sysMsgListItemInfo != null && !TextUtils.isEmpty(sysMsgListItemInfo.getUrl())) {
                WebViewActivity.openActivity(mContext, "系统消息", sysMsgListItemInfo.getUrl());
            }
        });
    }

    private void getSystemMsgList() {
        systemMsgPresent.getSystemMsg(page);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_system_msg;
    }

    @Override
    protected void initBundleData() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void getMsgListSuccess(List<SysMsgListItemInfo> list) {
        initAdapter();
        systemChatMsgAdapter.isNotWork(true);
        // Posted on every successful load, whether refresh or load-more.
        EventBus.getDefault().post(new ReadMsgEvent());
        sysMsg_refresh_layout.finishRefresh();
        // page still holds the index that was just requested, because it is incremented only
        // further down.
        if (page == 0) {
            systemChatMsgAdapter.update(list);
        } else {
            systemChatMsgAdapter.addData(list);
        }
        // Example with a page size of 10: a first load of 10 items moves page to 1 and keeps
        // load-more on. A following load of 4 items appends them, leaves page at 1 and turns
        // load-more off. A null list counts as the last page.
        if (list != null && list.size() >= ConfigHelper.PAGE_SIZE) {
            page++;
            hasNextPage = true;
        } else {
            hasNextPage = false;
        }
        sysMsg_refresh_layout.finishLoadMore();
        sysMsg_refresh_layout.finishRefresh();
        // Disabling load-more here stops further load-more requests once the last page has
        // arrived.
        sysMsg_refresh_layout.setEnableLoadMore(hasNextPage);
    }

    @Override
    public void getMsgListFial(ApiException e) {
        sysMsg_refresh_layout.finishRefresh();
        sysMsg_refresh_layout.finishLoadMore();
        // When e.isNotWork() is true, only the message is toasted and the existing rows stay.
        // Otherwise the adapter is created if needed and told isNotWork(false).
        if (e.isNotWork()) {
            Utils.shortToast(this, e.getMsg());
        } else {
            initAdapter();
            systemChatMsgAdapter.isNotWork(false);
        }
    }
}
