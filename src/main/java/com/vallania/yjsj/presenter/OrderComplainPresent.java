/*
 * Presenter for complaining about an order. complainOrder builds an OrderComplainCmd from its
 * arguments and posts it through the user API. It shows loading on start, shows the error message
 * on failure and reports success to the view. The request ends when the activity is destroyed.
 */
package com.vallania.yjsj.presenter;

import android.content.Context;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.vallania.yjsj.OrderComplainActivity;
import com.vallania.yjsj.base.BasePresenter;
import com.vallania.yjsj.network.Api.ApiUtils;
import com.vallania.yjsj.network.cmd.OrderComplainCmd;
import com.vallania.yjsj.network.exception.ApiException;
import com.vallania.yjsj.network.observer.HttpRxObservable;
import com.vallania.yjsj.network.observer.HttpRxObserver;
import com.vallania.yjsj.utils.OrderStatus;
import com.vallania.yjsj.view.IOderComplainView;

import io.reactivex.disposables.Disposable;

/**
 * Presenter for complaining about an order, bound to OrderComplainActivity.
 */
public class OrderComplainPresent extends BasePresenter<IOderComplainView, OrderComplainActivity> {
    /**
     * The same activity given to the base class, used to reach the user API.
     */
    private Context mcontext;

    public OrderComplainPresent(IOderComplainView mview, OrderComplainActivity mcontext) {
        super(mview, mcontext);
        this.mcontext = mcontext;
    }

    /**
     * 投诉订单
     */
    public void complainOrder(String orderNo, OrderStatus orderStatus, String content, String tags) {
        // The failure passed to onError is already an ApiException. Its message may be null if
        // nothing set it.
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
                // Success is reported without looking at the response contents.
                getView().complainOrderSuccess();
            }
        };

        // The arguments go into the command exactly as given. Binding to DESTROY ends the request
        // when the activity is destroyed.
        HttpRxObservable.getObservable(ApiUtils.getUserApi(mcontext)
                .complainOrder(new OrderComplainCmd(orderNo, orderStatus, content, tags).getRequestBody()),
                getActivity(), ActivityEvent.DESTROY)
                .subscribe(httpRxObserver);
    }
}
