/*
 * Shows the paged list of system messages with pull-to-refresh and load-more. A refresh resets
 * page to 0 and requests through MyMsgPresent. The getMsgListSuccess and getMsgListFial callbacks
 * fill the adapter, then advance page and set hasNextPage depending on whether a full page came
 * back. The message count received from the main screen is passed to the adapter with every batch.
 */
package com.vallania.yjsj;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vallania.yjsj.adapter.SystemChatMsgAdapter;
import com.vallania.yjsj.application.ConfigHelper;
import com.vallania.yjsj.base.BaseActivity;
import com.vallania.yjsj.bean.SystemRewardItemInfo;
import com.vallania.yjsj.network.exception.ApiException;
import com.vallania.yjsj.presenter.MyMsgPresent;
import com.vallania.yjsj.utils.Utils;
import com.vallania.yjsj.view.IMyMsgView;

import java.util.ArrayList;
import java.util.List;

/*
    消息中心页面
 */

public class MsgAccountActivity extends BaseActivity implements IMyMsgView {
    @BindView(R.id.sysMsg_refresh_layout)
    SmartRefreshLayout sysMsg_refresh_layout;
    @BindView(R.id.system_msg_recycleView)
    RecyclerView system_msg_recycleView;
    SystemChatMsgAdapter systemChatMsgAdapter;
    /**
     * Read from the launching intent, 0 when absent, and handed to the adapter unchanged.
     */
    private int msgCount;
    MyMsgPresent myMsgPresent;
    /**
     * Zero-based page to request next; after a full page it points at the following one.
     */
    private int page = 0;
    /**
     * False until a full page arrives; while false, a load-more gesture only shows a toast.
     */
    private boolean hasNextPage = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myMsgPresent = new MyMsgPresent(this, this);
        initTitle();
        initRecycle();
        // initRecycle has already set the listeners, so this automatic refresh runs onRefresh and
        // loads page 0.
        sysMsg_refresh_layout.autoRefresh();
    }

    private void initTitle() {
        TextView titile = findViewById(R.id.app_title_txt);
        titile.setText(getString(R.string.msg_title));
        ImageView app_title_left_btn = findViewById(R.id.app_title_left_btn);
        app_title_left_btn.setOnClickListener(v -> finish());
    }

    private void getSystemMsgList() {
        myMsgPresent.getSystemReward(page);
    }

    private void initRecycle() {
        sysMsg_refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 0;
                getSystemMsgList();
            }
        });

        sysMsg_refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (!hasNextPage) {
                    Utils.shortToast(mContext, "数据已全部加载");
                    // Ends the load-more gesture after 1000 ms without sending a request.
                    sysMsg_refresh_layout.finishLoadMore(1000);
                } else {
                    getSystemMsgList();
                }
            }
        });

    }

    /**
     * Built once, on the first callback rather than in onCreate; later calls reuse it.
     */
    private void initAdapter() {
        if (systemChatMsgAdapter == null) {
            systemChatMsgAdapter = new SystemChatMsgAdapter(this);
            system_msg_recycleView.setLayoutManager(new LinearLayoutManager(this));
            system_msg_recycleView.setAdapter(systemChatMsgAdapter);
        }
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_msg;
    }

    @Override
    protected void initBundleData() {
        msgCount = getIntent().getIntExtra("msgCount", 0);
    }


    @Override
    public void showLoading() {
    }

    @Override
    public void showToast(String msg) {
    }


    @Override
    public void getMsgListSuccess(List<SystemRewardItemInfo> list) {
        initAdapter();
        sysMsg_refresh_layout.finishRefresh();
        // page still holds the page just fetched: page 0 replaces the list, and later pages
        // append.
        if (page == 0) {
            systemChatMsgAdapter.update(list, page, msgCount);
        } else {
            systemChatMsgAdapter.addData(list, page, msgCount);
        }

        // At least PAGE_SIZE items means more may follow. Example: a first refresh returning
        // PAGE_SIZE items moves page to 1 and enables load-more; a shorter or null list keeps page
        // and disables it.
        if (list != null && list.size() >= ConfigHelper.PAGE_SIZE) {
            page++;
            hasNextPage = true;
        } else {
            hasNextPage = false;
        }
        sysMsg_refresh_layout.finishLoadMore();
        sysMsg_refresh_layout.finishRefresh();
        sysMsg_refresh_layout.setEnableLoadMore(hasNextPage);

    }

    @Override
    public void getMsgListFial(ApiException e) {
        initAdapter();
        sysMsg_refresh_layout.finishRefresh();
        sysMsg_refresh_layout.finishLoadMore();
        if (e.isNotWork()) {
            Utils.shortToast(this, e.getMsg());
        }
        // Only a failed first page clears the list to empty. A failed later page keeps the rows
        // and leaves page unchanged, so the next load-more asks for the same page.
        if (page == 0) {
            List<SystemRewardItemInfo> list = new ArrayList<>();
            systemChatMsgAdapter.update(list, page, msgCount);
        }
    }
}
