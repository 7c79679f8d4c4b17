/*
 * Loads one order's detail for the loading screen and passes the parsed OrdersItemInfo to
 * getOrderInfoSuccess. The request goes through the user API with mcontext and ends with the
 * activity at DESTROY. showLoading is called when the request starts.
 */
package com.vallania.yjsj.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.vallania.yjsj.OrderInfoLoadActivity;
import com.vallania.yjsj.base.BasePresenter;
import com.vallania.yjsj.bean.OrdersItemInfo;
import com.vallania.yjsj.network.Api.ApiUtils;
import com.vallania.yjsj.network.cmd.GetOrderInfoCmd;
import com.vallania.yjsj.network.exception.ApiException;
import com.vallania.yjsj.network.observer.HttpRxObservable;
import com.vallania.yjsj.network.observer.HttpRxObserver;
import com.vallania.yjsj.utils.OrderStatus;
import com.vallania.yjsj.view.IOrderInfoLoadView;

import io.reactivex.disposables.Disposable;

/**
 * Presenter for the order loading screen opened from a notification; errors go to showToast, which closes the screen.
 */
public class OrderInfoLoadPresent extends BasePresenter<IOrderInfoLoadView, OrderInfoLoadActivity> {
    /**
     * The Context handed to ApiUtils.getUserApi when the request is built.
     */
    private Context mcontext;

    public OrderInfoLoadPresent(IOrderInfoLoadView mview, OrderInfoLoadActivity mcontext) {
        super(mview, mcontext);
        this.mcontext = mcontext;
    }

    /**
     * 获取订单详情
     */
    public void getOrderInfo(String orderNo) {
        HttpRxObserver detailObserver = new HttpRxObserver() {
            @Override
            protected void onStart(Disposable d) {
                getView().showLoading();
            }

            @Override
            protected void onError(ApiException e) {
                // Only the message text is passed on. The view has no separate failure callback,
                // so showToast is its only sign that the load failed.
                getView().showToast(e.getMsg());
            }

            @Override
            protected void onSuccess(Object response) {
                // Gson parses the reply's toString text into OrdersItemInfo before the view sees
                // it.
                OrdersItemInfo ordersItemInfo = new Gson().fromJson(response.toString(), OrdersItemInfo.class);
                getView().getOrderInfoSuccess(ordersItemInfo);
            }
        };
        // The order number is sent with OrderStatus.RECEIVED, the same pairing as on the other
        // detail screens.
        HttpRxObservable.getObservable(ApiUtils.getUserApi(mcontext).getDetail(new GetOrderInfoCmd(orderNo, OrderStatus.RECEIVED).getRequestBody()), getActivity(), ActivityEvent.DESTROY).subscribe(detailObserver);
    }
}
