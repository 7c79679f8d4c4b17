/*
 * Shows either a stopped panel or a working panel with tabbed order lists, depending on the
 * receive mode: stopped, rider or driver. The mode is restored from preferences at creation and
 * can then change through the two start buttons or through a MessageEvent received while the
 * fragment is resumed. Every change runs through changeStatue, which stores the mode and swaps the
 * panels. Starting work asks the presenter for a location first, and the presenter's
 * locationsuccess callback records the latitude and builds the pager. Clearing the lists and
 * changing the sort order are not called on the pages directly but posted on EventBus.
 */
package com.vallania.yjsj.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.google.gson.Gson;
import com.vallania.yjsj.MainActivity;
import com.vallania.yjsj.R;
import com.vallania.yjsj.adapter.OrderListPageAdapter;
import com.vallania.yjsj.adapter.SortAdapter;
import com.vallania.yjsj.base.AlpnaSetEvent;
import com.vallania.yjsj.base.BaseFragment;
import com.vallania.yjsj.base.CleanItemDataMessageEvent;
import com.vallania.yjsj.base.MessageEvent;
import com.vallania.yjsj.base.SortMessageEvent;
import com.vallania.yjsj.base.StartWorkEvent;
import com.vallania.yjsj.bean.UserInfo;
import com.vallania.yjsj.presenter.OrdersListPresent;
import com.vallania.yjsj.utils.ExamineStatues;
import com.vallania.yjsj.utils.Utils;
import com.vallania.yjsj.view.IOrdersListView;
import com.vallania.yjsj.widget.MyViewPage;
import com.vallania.yjsj.widget.PagerSlidingTabStrip;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrdersListFragment extends BaseFragment implements IOrdersListView {
    /********
     * 定义接单方式
     ********/
    private static final int STOPRECIVE = 0;
    /**
     * These values are stored as they are through saveReciverOrderType and are also sent in
     * StartWorkEvent, so changing them changes what is saved and broadcast.
     */
    private static final int BIKERRECIVE = 1;
    private static final int DRIVERRECIVE = 2;
    /**
     * Set only at the end of onCreate, so setUserVisibleHint does nothing if it is called before
     * the fragment has been created.
     */
    protected boolean isCreated = false;

    /**
     * Only compared against STOPRECIVE, so any non-zero value read from preferences or from a
     * MessageEvent counts as working.
     */
    private int reciveType = STOPRECIVE;
    private OrdersListPresent ordersListPresent;
    private UserInfo userInfo;
    /**
     * Zero doubles as "no location yet": startWork locates when it is zero and reuses the fix
     * otherwise, and locationsuccess is the only place that sets it.
     */
    private double latitude = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once at creation; initAllMembersView depends on it to decide which start buttons
        // become visible.
        userInfo = new Gson().fromJson(preferencesService.getUserInfo(), UserInfo.class);
        // The host activity must be a MainActivity, or this cast throws.
        ordersListPresent = new OrdersListPresent(this, (MainActivity) getActivity());
        // Restored before the view is built, so initAllMembersView shows the matching panel at
        // once.
        reciveType = preferencesService.getReciverOrderType();
        isCreated = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration is paired with the unregister in onPause, so mode events are only handled
        // while resumed and registration is never doubled.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because changeStatue touches views; unlike the button clicks, it
     * posts no StartWorkEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeReciveType(MessageEvent messageEvent) {
        reciveType = messageEvent.getChoiceType();
        changeStatue();
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isCreated) {
            return;
        }
        if (isVisibleToUser) {
        } else {
        }
    }

    /**
     * Saves the type before switching, so a restart restores the same mode. Stopping resets
     * latitude, so the next start locates again.
     */
    private void changeStatue() {
        preferencesService.saveReciverOrderType(reciveType);
        if (reciveType == STOPRECIVE) {
            latitude = 0;
            destroyOrderListItem();
            orderlist_stop_layout.setVisibility(View.VISIBLE);
            orderlist_star_layout.setVisibility(View.GONE);
        } else {
            orderlist_stop_layout.setVisibility(View.GONE);
            orderlist_star_layout.setVisibility(View.VISIBLE);
            startWork();
        }
    }

    /**
     * Example: switching from rider to driver while working keeps the latitude, so this skips
     * locating and rebuilds the pager at once, while the first start (latitude 0) calls
     * startLocation and waits for locationsuccess.
     */
    public void startWork() {
        if (latitude == 0) {
            ordersListPresent.startLocation();
        } else {
            createOrderListItem();
        }
    }
    @Override
    public int getContentViewId() {
        return R.layout.fragment_orders_list;
    }

    @BindView(R.id.orderlist_star_layout)
    LinearLayout orderlist_star_layout;
    @BindView(R.id.orderlist_stop_layout)
    RelativeLayout orderlist_stop_layout;

    @BindView(R.id.biker_start_recive_layout)
    LinearLayout biker_start_recive_layout;

    @BindView(R.id.driver_start_recive_layout)
    LinearLayout driver_start_recive_layout;
    @BindView(R.id.driver_start_recive_tv)
    TextView driver_start_recive_tv;

    @BindView(R.id.orderlist_tab)
    PagerSlidingTabStrip orderlist_tab;

    @BindView(R.id.orderlist_viewpage)
    MyViewPage orderlist_viewpage;
    @BindView(R.id.sort_layout)
    RelativeLayout sort_layout;
    @BindView(R.id.order_sort_txt)
    TextView order_sort_txt;

    private SortAdapter sortAdapter;
    private OrderListPageAdapter orderListPageAdapter;

    private PopupWindow sortPopupWindow;

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // The rider and driver start buttons are only made visible when that role's record exists
        // and its status is VALID.
        if (userInfo.getRider() != null && userInfo.getRider().getStatus() == ExamineStatues.VALID) {
            biker_start_recive_layout.setVisibility(View.VISIBLE);
        }
        if (userInfo.getDriver() != null && userInfo.getDriver().getStatus() == ExamineStatues.VALID) {
            driver_start_recive_layout.setVisibility(View.VISIBLE);
        }
        initSortPopwindows();
        // A restored working mode always requests a fresh location here, whatever latitude holds,
        // and the pager is built when locationsuccess answers.
        if (reciveType != STOPRECIVE) {
            ordersListPresent.startLocation();
            orderlist_stop_layout.setVisibility(View.GONE);
            orderlist_star_layout.setVisibility(View.VISIBLE);
        } else {
            orderlist_stop_layout.setVisibility(View.VISIBLE);
            orderlist_star_layout.setVisibility(View.GONE);
        }
    }
    @OnClick({R.id.sort_layout, R.id.biker_start_recive_layout, R.id.driver_start_recive_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sort_layout:
                // The popup is dimmed-behind by posting alpha 0.7; the dismiss listener set in
                // initSortPopwindows posts 1 to undo it.
                sortPopupWindow.showAsDropDown(sort_layout);
                EventBus.getDefault().post(new AlpnaSetEvent(0.7f));

                break;
            case R.id.biker_start_recive_layout:
                reciveType = BIKERRECIVE;
                changeStatue();
                // Posted after changeStatue, so listeners see the stored mode already updated; the
                // first argument is an empty string.
                EventBus.getDefault().post(new StartWorkEvent("", BIKERRECIVE));
                break;
            case R.id.driver_start_recive_layout:
                reciveType = DRIVERRECIVE;
                changeStatue();
                EventBus.getDefault().post(new StartWorkEvent("", DRIVERRECIVE));
                break;
        }
    }

    private void initSortPopwindows() {
        View view = getLayoutInflater().inflate(R.layout.sort_popwindow, null);
        // Created focusable, so the popup takes key input such as back while shown.
        sortPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RecyclerView sort_recycle = view.findViewById(R.id.sort_recycle);
        sort_recycle.setLayoutManager(new LinearLayoutManager(getContext()));
        sortAdapter = new SortAdapter(getContext(), 0);
        sort_recycle.setAdapter(sortAdapter);
        // The label starts at index 0 to match the adapter's initial selection.
        order_sort_txt.setText(sortAdapter.getSortText(0));
        // On a pick: restore alpha, mark the selection, update the label, broadcast the index
        // through SortMessageEvent, then dismiss, which also posts alpha 1 through the dismiss
        // listener.
        sortAdapter.setOnClickItemListener(position -> {
            Utils.setBackgroundAlpha(getActivity(), 1.0f);
            sortAdapter.setSelectedIndex(position);
            order_sort_txt.setText(sortAdapter.getSortText(position));
            notifyOrderListItemChangeType(position);
            sortPopupWindow.dismiss();
        });
        sortPopupWindow.setOnDismissListener(() -> {
            EventBus.getDefault().post(new AlpnaSetEvent(1f));
        });
    }

    private void createOrderListItem() {
        // A new adapter replaces any earlier one on each call; using the child fragment manager
        // ties the pages to this fragment's lifecycle.
        orderListPageAdapter = new OrderListPageAdapter(getChildFragmentManager());
        orderlist_viewpage.setAdapter(orderListPageAdapter);
        // The tab strip is bound after the adapter is set, so it reads the new pages.
        orderlist_tab.setViewPager(orderlist_viewpage);
    }

    private void destroyOrderListItem() {
        // Stopping leaves the pager in place and only posts a clear event for whoever listens.
        EventBus.getDefault().post(new CleanItemDataMessageEvent());
    }

    private void notifyOrderListItemChangeType(int position) {
        EventBus.getDefault().post(new SortMessageEvent(position));
    }

    private int tabIndex = 0;

    @Override
    public void locationsuccess(AMapLocation amapLocation) {
        // Closes the dialog opened through showLoading before the pager is built.
        loadingDialog.dismiss();
        latitude = amapLocation.getLatitude();
        createOrderListItem();
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void showToast(String msg) {
        Utils.shortToast(getActivity(), msg);
        // Closes the loading dialog as well, so a message reported during locating also ends the
        // wait.
        loadingDialog.dismiss();
    }
}
