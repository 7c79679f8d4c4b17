/*
 * Presenter for changing an order's route. searchRount computes the new distance locally and
 * reports it, or reports failure. getOrderFree posts the city, distance, province and vehicle
 * type, and shows the fee the server returns. submitChangePath posts the change itself. Both
 * requests show loading on start, show the error message on failure and stop when the activity is
 * destroyed.
 */
package com.vallania.yjsj.presenter;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.vallania.yjsj.OrderChangePathActivity;
import com.vallania.yjsj.base.BasePresenter;
import com.vallania.yjsj.bean.OrderChangePathSubmitInfo;
import com.vallania.yjsj.bean.PaymentInfo;
import com.vallania.yjsj.network.Api.ApiUtils;
import com.vallania.yjsj.network.cmd.GetOrderFreeCmd;
import com.vallania.yjsj.network.cmd.OrderChangePathSubmitCmd;
import com.vallania.yjsj.network.exception.ApiException;
import com.vallania.yjsj.network.observer.HttpRxObservable;
import com.vallania.yjsj.network.observer.HttpRxObserver;
import com.vallania.yjsj.utils.CarType;
import com.vallania.yjsj.utils.Utils;
import com.vallania.yjsj.view.IOrderChangePathView;

import io.reactivex.disposables.Disposable;

/**
 * Presenter for changing an order's route: distance of the new route, its fee, and the submit.
 */
public class OrderChangePathPresent extends BasePresenter<IOrderChangePathView, OrderChangePathActivity> {
    /**
     * The same object as the bound activity, used to reach the user API.
     */
    private Context mcontext;

    public OrderChangePathPresent(IOrderChangePathView mview, OrderChangePathActivity mcontext) {
        super(mview, mcontext);
        this.mcontext = mcontext;
    }

    /**
     * Straight-line distance in metres from the ship point to the new receive point, the same for
     * every vehicle type.
     */
    public void searchRount(CarType carType, LatLonPoint start, LatLonPoint end) {
        // Any exception, including one from a null point, is caught and sent to getDistanceFail
        // instead of propagating.
        try {
            double distance = Utils.getDistance(new LatLng(start.getLatitude(), start.getLongitude()),
                    new LatLng(end.getLatitude(), end.getLongitude()));
            // The cast truncates toward zero, so 1234.9 metres is reported as 1234.
            getView().getDistanceSuccess((int) distance);
        } catch (Exception e) {
            e.printStackTrace();
            getView().getDistanceFail();
        }
    }

    /**
     * 业务费用详情
     */
    public void getOrderFree(String city, String distance, String province, CarType vehicleType) {
        // Raw observer, so the success result arrives as the JSON string from the common pipeline.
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
                // Gson maps the response fields onto PaymentInfo by name. Fields the response does
                // not have keep their defaults.
                getView().showFee(new Gson().fromJson(response.toString(), PaymentInfo.class));
            }
        };

        // distance is sent as a string, so callers convert the metres from searchRount before
        // calling.
        HttpRxObservable.getObservable(ApiUtils.getUserApi(mcontext)
                .getOrderFee(new GetOrderFreeCmd(city, distance, province, vehicleType).getRequestBody()),
                getActivity(), ActivityEvent.DESTROY)
                .subscribe(httpRxObserver);
    }

    /**
     * 提交改线
     */
    public void submitChangePath(OrderChangePathSubmitInfo info) {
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
                // The response body is not read. Only arriving without an error counts as success.
                getView().submitChangePathSuccess();
            }
        };

        // The submit request is dropped when the activity is destroyed.
        HttpRxObservable.getObservable(ApiUtils.getUserApi(mcontext)
                .submitChangePath(new OrderChangePathSubmitCmd(info).getRequestBody()),
                getActivity(), ActivityEvent.DESTROY)
                .subscribe(httpRxObserver);
    }
}
