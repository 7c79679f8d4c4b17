/*
 * Drives the order list on the main screen: loading a page of orders, taking an order and fetching
 * one order's detail. The list observer is built once in the constructor and reused by every
 * getOrdersList call, which is what lets cancel stop the list request. takeOrder and getOrderInfo
 * build a fresh observer on each call. takeOrder reads the coordinates and city code that
 * OrdersListPresent stores in LocationService, so a location fix is expected before an order is
 * taken.
 */
package com.vallania.yjsj.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.vallania.yjsj.MainActivity;
import com.vallania.yjsj.base.BasePresenter;
import com.vallania.yjsj.bean.GetOrderListInfo;
import com.vallania.yjsj.bean.OrdersItemInfo;
import com.vallania.yjsj.network.Api.ApiUtils;
import com.vallania.yjsj.network.cmd.GetOrderInfoCmd;
import com.vallania.yjsj.network.cmd.GetOrdersListCmd;
import com.vallania.yjsj.network.cmd.TakeOrderCmd;
import com.vallania.yjsj.network.exception.ApiException;
import com.vallania.yjsj.network.observer.HttpRxObservable;
import com.vallania.yjsj.network.observer.HttpRxObserver;
import com.vallania.yjsj.service.LocationService;
import com.vallania.yjsj.utils.OrderStatus;
import com.vallania.yjsj.view.IOrderListItemView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OrdersListItemPresent extends BasePresenter<IOrderListItemView, MainActivity> {
    private Context mcontext;

    /**
     * Shared by all list requests. It is created by initLisetObserver, so it is set once the
     * constructor returns.
     */
    private HttpRxObserver httpRxObserverList;

    public OrdersListItemPresent(IOrderListItemView mView, MainActivity mContext) {
        super(mView, mContext);
        this.mcontext = mContext;
        // Must run here, since getOrdersList and cancel both use httpRxObserverList.
        initLisetObserver();
    }

    //获取订单列表
    public void getOrdersList(GetOrderListInfo getOrderListInfo) {
        // The request body comes from a GetOrdersListCmd built from the caller's query. Results
        // and errors go through the shared list observer.
        HttpRxObservable.getObservable(ApiUtils.getUserApi(mcontext).getOrdersList(new GetOrdersListCmd(getOrderListInfo).getRequestBody()), getActivity(), ActivityEvent.DESTROY).subscribe(httpRxObserverList);
    }

    private void initLisetObserver() {
        httpRxObserverList = new HttpRxObserver("orderlist") {
            // List loads show no loading indicator, because onStart does nothing.
            @Override
            protected void onStart(Disposable d) {
            }

            @Override
            protected void onError(ApiException e) {
                getView().getOrderListfial(e);

            }

            @Override
            protected void onSuccess(Object response) {
                List<OrdersItemInfo> ordersItemInfolist = new ArrayList<>();
                // The response must be a JSON array, and each element is mapped to an
                // OrdersItemInfo in order. For example, an array of three orders yields a list of
                // three. An empty array gives an empty list, which is still passed to the view.
                JsonArray array = new JsonParser().parse(response.toString()).getAsJsonArray();
                Iterator iterator = array.iterator();
                while (iterator.hasNext()) {
                    JsonElement json = (JsonElement) iterator.next();
                    OrdersItemInfo ordersItemInfo = gson.fromJson(json, OrdersItemInfo.class);
                    ordersItemInfolist.add(ordersItemInfo);
                }
                getView().getOrderListsuccess(ordersItemInfolist);
            }
        };
    }

    /**
     * Only the shared list observer is cancelled. Take-order and detail requests already in flight
     * are not affected.
     */
    public void cancel() {
        httpRxObserverList.cancel();
    }

    //接单
    public void takeOrder(final String orderno, final OrdersItemInfo info) {
        HttpRxObserver takeOrderObserver = new HttpRxObserver() {
            @Override
            protected void onStart(Disposable d) {
                getView().showLoading();
            }

            @Override
            protected void onError(ApiException e) {
                getView().takeOrderError(e);
            }

            @Override
            protected void onSuccess(Object response) {
                // The view gets back the order number and item the caller passed in, not data from
                // the response.
                getView().takeOrderSuccess(orderno, info);

            }
        };
        // Latitude, longitude and city code are read from LocationService at the moment of the
        // call and passed to TakeOrderCmd in that order.
        HttpRxObservable.getObservable(ApiUtils.getUserApi(mcontext).takeOrder(new TakeOrderCmd(orderno, LocationService.LatY, LocationService.lngX, LocationService.cityCode).getRequestBody()), getActivity(), ActivityEvent.DESTROY).subscribe(takeOrderObserver);
    }

    /**
     * 获取订单详情
     */
    public void getOrderInfo(final int postion, String orderno) {
        // postion -1 means the detail is not tied to a list row and goes to addOrderInfoSuccess.
        // Any other value updates the row at that position.
        HttpRxObserver detailObserver = new HttpRxObserver() {
            @Override
            protected void onStart(Disposable d) {
                getView().showLoading();
            }

            @Override
            protected void onError(ApiException e) {
                getView().getOrderInfoError(e);
            }

            @Override
            protected void onSuccess(Object response) {
                OrdersItemInfo ordersItemInfo = new Gson().fromJson(response.toString(), OrdersItemInfo.class);
                if (postion != -1) {
                    getView().getOrderInfoSuccess(postion, ordersItemInfo);
                } else {
                    getView().addOrderInfoSuccess(ordersItemInfo);
                }
            }
        };
        // As on the receipt screen, the detail is requested with the fixed OrderStatus.RECEIVED.
        HttpRxObservable.getObservable(ApiUtils.getUserApi(mcontext).getDetail(new GetOrderInfoCmd(orderno, OrderStatus.RECEIVED).getRequestBody()), getActivity(), ActivityEvent.DESTROY).subscribe(detailObserver);
    }
}
