/*
 * Drives the order rating screen. It can load the app config into preferences, and it posts a
 * rating and then reloads the rated order. evaluateOrder and the private getOrderInfo form a
 * chain: only a successful rating starts the reload. Only the reload's success reaches the view,
 * through orderEvluateSuccess with the fresh OrdersItemInfo. Every request uses the user API with
 * mcontext and ends with the activity at DESTROY.
 */
package com.vallania.yjsj.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.vallania.yjsj.OrderEvaluateActivity;
import com.vallania.yjsj.base.BasePresenter;
import com.vallania.yjsj.bean.OrdersItemInfo;
import com.vallania.yjsj.network.Api.ApiUtils;
import com.vallania.yjsj.network.cmd.GetCarTypeCmd;
import com.vallania.yjsj.network.cmd.GetOrderInfoCmd;
import com.vallania.yjsj.network.cmd.OrderEvaluateCmd;
import com.vallania.yjsj.network.exception.ApiException;
import com.vallania.yjsj.network.observer.HttpRxObservable;
import com.vallania.yjsj.network.observer.HttpRxObserver;
import com.vallania.yjsj.utils.OrderStatus;
import com.vallania.yjsj.utils.UserType;
import com.vallania.yjsj.view.IOrderEvluateView;

import io.reactivex.disposables.Disposable;

/**
 * Presenter for rating the shipper of an order.
 */
public class OrderEvaluatePresent extends BasePresenter<IOrderEvluateView, OrderEvaluateActivity> {
    /**
     * The Context handed to ApiUtils.getUserApi for all three requests.
     */
    private Context mcontext;

    public OrderEvaluatePresent(IOrderEvluateView mview, OrderEvaluateActivity mcontext) {
        super(mview, mcontext);
        this.mcontext = mcontext;
    }

    /**
     * 获取配置常量
     */
    public void getAppConfig() {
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
                // The raw reply text is stored unparsed. getConfigSuccess runs only after this
                // write, so the view can read the config back from preferences.
                preferencesService.saveAppConfig(response.toString());
                getView().getConfigSuccess();
            }
        };

        // The config endpoint takes a GetCarTypeCmd body, the same one SplashPresent sends for its
        // config call.
        HttpRxObservable.getObservable(ApiUtils.getUserApi(mcontext)
                .getAppConfig(new GetCarTypeCmd().getRequestBody()),
                getActivity(), ActivityEvent.DESTROY)
                .subscribe(httpRxObserver);
    }

    /**
     * 评价订单. The evaluated order is reloaded so the view gets it with the new comment.
     */
    public void evaluateOrder(String orderNo, String content, int star, String tags, UserType userType) {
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
                getOrderInfo(orderNo);
            }
        };

        // star, tags and userType go into OrderEvaluateCmd as given; no range or format check is
        // made here.
        HttpRxObservable.getObservable(ApiUtils.getUserApi(mcontext)
                .evaluateOrder(new OrderEvaluateCmd(orderNo, content, star, tags, userType).getRequestBody()),
                getActivity(), ActivityEvent.DESTROY)
                .subscribe(httpRxObserver);
    }

    private void getOrderInfo(String orderNo) {
        HttpRxObserver detailObserver = new HttpRxObserver() {
            // onStart is left empty, so the reload shows no loading indicator of its own; only
            // evaluateOrder calls showLoading.
            @Override
            protected void onStart(Disposable d) {
            }

            @Override
            protected void onError(ApiException e) {
                getView().showToast(e.getMsg());
            }

            @Override
            protected void onSuccess(Object response) {
                OrdersItemInfo ordersItemInfo = new Gson().fromJson(response.toString(), OrdersItemInfo.class);
                getView().orderEvluateSuccess(ordersItemInfo);
            }
        };
        // The reload sends OrderStatus.RECEIVED with the order number, like the other detail
        // requests.
        HttpRxObservable.getObservable(ApiUtils.getUserApi(mcontext).getDetail(new GetOrderInfoCmd(orderNo, OrderStatus.RECEIVED).getRequestBody()), getActivity(), ActivityEvent.DESTROY).subscribe(detailObserver);
    }
}
