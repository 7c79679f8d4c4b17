/*
 * Loads one order's detail for the finished-order screen and hands the parsed OrdersItemInfo to
 * getOrderInfoSuccess. The single request goes through the user API with mcontext and is bound to
 * the activity until DESTROY. showLoading is called when the request starts, and a failure reaches
 * the view only as a toast with the server message.
 */
package com.vallania.yjsj.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.vallania.yjsj.OrderDoneInfoActivity;
import com.vallania.yjsj.base.BasePresenter;
import com.vallania.yjsj.bean.OrdersItemInfo;
import com.vallania.yjsj.network.Api.ApiUtils;
import com.vallania.yjsj.network.cmd.GetOrderInfoCmd;
import com.vallania.yjsj.network.exception.ApiException;
import com.vallania.yjsj.network.observer.HttpRxObservable;
import com.vallania.yjsj.network.observer.HttpRxObserver;
import com.vallania.yjsj.utils.OrderStatus;
import com.vallania.yjsj.view.IOrderDoneInfoView;

import io.reactivex.disposables.Disposable;

/**
 * Presenter for the finished or cancelled order screen; reloads the order detail.
 */
public class OrderDoneInfoPresent extends BasePresenter<IOrderDoneInfoView, OrderDoneInfoActivity> {
    /**
     * The Context passed to ApiUtils.getUserApi when the request is built.
     */
    private Context mcontext;

    public OrderDoneInfoPresent(IOrderDoneInfoView mview, OrderDoneInfoActivity mcontext) {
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
                getView().showToast(e.getMsg());
            }

            @Override
            protected void onSuccess(Object response) {
                // toString recovers the JSON text from the untyped reply so that it can be parsed
                // into OrdersItemInfo.
                OrdersItemInfo ordersItemInfo = new Gson().fromJson(response.toString(), OrdersItemInfo.class);
                getView().getOrderInfoSuccess(ordersItemInfo);
            }
        };
        // OrderStatus.RECEIVED is sent with the order number here too, as on the other detail
        // screens.
        HttpRxObservable.getObservable(ApiUtils.getUserApi(mcontext).getDetail(new GetOrderInfoCmd(orderNo, OrderStatus.RECEIVED).getRequestBody()), getActivity(), ActivityEvent.DESTROY).subscribe(detailObserver);
    }
}
