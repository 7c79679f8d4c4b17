/*
 * Loads the driver's delivery list and refreshes single orders in it. Each method builds an
 * HttpRxObserver that reports to IDeliveryListView and subscribes it to one user API call tied to
 * the activity's DESTROY event. getOrderInfo and changePathDetail pass the list position through,
 * so the view can replace the right row with the order that comes back.
 */
package com.vallania.yjsj.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.vallania.yjsj.base.BaseFragmentActivity;
import com.vallania.yjsj.base.BasePresenter;
import com.vallania.yjsj.bean.OrdersItemInfo;
import com.vallania.yjsj.network.Api.ApiUtils;
import com.vallania.yjsj.network.cmd.ChangePathDetailCmd;
import com.vallania.yjsj.network.cmd.GetDeliveryListCmd;
import com.vallania.yjsj.network.cmd.GetOrderInfoCmd;
import com.vallania.yjsj.network.exception.ApiException;
import com.vallania.yjsj.network.observer.HttpRxObservable;
import com.vallania.yjsj.network.observer.HttpRxObserver;
import com.vallania.yjsj.utils.OrderStatus;
import com.vallania.yjsj.view.IDeliveryListView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class DeliveryListPresent extends BasePresenter<IDeliveryListView, BaseFragmentActivity> {
    /**
     * Held as a plain Context only for ApiUtils.getUserApi.
     */
    private Context mcontext;

    public DeliveryListPresent(IDeliveryListView iDeliveryListView, BaseFragmentActivity baseFragmentActivity) {
        super(iDeliveryListView, baseFragmentActivity);
        mcontext = baseFragmentActivity;
    }

    /**
     * Fetches one page of deliveries without a loading indicator. Errors go to the view as the
     * whole ApiException, not as a toast.
     */
    public void getDeliveryList(int page) {
        HttpRxObserver httpRxObserver = new HttpRxObserver() {
            @Override
            protected void onStart(Disposable d) {
            }

            @Override
            protected void onError(ApiException e) {
                getView().getOrderListfial(e);
            }

            @Override
            protected void onSuccess(Object response) {
                List<OrdersItemInfo> list = new ArrayList<>();
                // The response must be a JSON array, and each element becomes one OrdersItemInfo.
                // An empty array gives an empty list, and the view is still called with it. A body
                // that is not an array makes getAsJsonArray throw instead.
                JsonArray jsonArray = new JsonParser().parse(response.toString()).getAsJsonArray();
                for (JsonElement element : jsonArray) {
                    list.add(gson.fromJson(element, OrdersItemInfo.class));
                }
                getView().getDeliveryListsuccess(list);
            }
        };
        HttpRxObservable.getObservable(ApiUtils.getUserApi(mcontext).getDelivery(new GetDeliveryListCmd(page).getRequestBody())
                , getActivity(), ActivityEvent.DESTROY).subscribe(httpRxObserver);

    }

    /**
     * postion is never sent to the server; it is only handed back together with the parsed order.
     * The detail is requested with the RECEIVED order status.
     */
    public void getOrderInfo(final int postion, String orderno) {
        HttpRxObserver httpRxObserver = new HttpRxObserver() {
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
                OrdersItemInfo ordersItemInfo = new Gson().fromJson(response.toString(), OrdersItemInfo.class);
                getView().getOrderInfoSuccess(postion, ordersItemInfo);
            }
        };

        HttpRxObservable.getObservable(ApiUtils.getUserApi(mcontext).getDetail(new GetOrderInfoCmd(orderno, OrderStatus.RECEIVED).getRequestBody())
                , getActivity(), ActivityEvent.DESTROY).subscribe(httpRxObserver);

    }

    /**
     * Follows the same flow as getOrderInfo, but sends only the order number to changePathDetail
     * and reports through changePathDetailSuccess.
     */
    public void changePathDetail(final int postion, String orderno) {
        HttpRxObserver httpRxObserver = new HttpRxObserver() {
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
                OrdersItemInfo ordersItemInfo = new Gson().fromJson(response.toString(), OrdersItemInfo.class);
                getView().changePathDetailSuccess(postion, ordersItemInfo);
            }
        };
        HttpRxObservable.getObservable(ApiUtils.getUserApi(mcontext).changePathDetail(new ChangePathDetailCmd(orderno).getRequestBody())
                , getActivity(), ActivityEvent.DESTROY).subscribe(httpRxObserver);

    }

}
