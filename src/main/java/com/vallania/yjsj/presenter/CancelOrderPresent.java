/*
 * Cancels an order on the server and tells the view when it is done. The observer shows loading on
 * start, toasts the server message on failure and calls cancelOrderSuccess on success without
 * reading the response. The call is bound to the activity's DESTROY event and starts on subscribe.
 */
package com.vallania.yjsj.presenter;

import android.content.Context;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.vallania.yjsj.CancelOrderActivity;
import com.vallania.yjsj.base.BasePresenter;
import com.vallania.yjsj.network.Api.ApiUtils;
import com.vallania.yjsj.network.cmd.CancelOrderCmd;
import com.vallania.yjsj.network.exception.ApiException;
import com.vallania.yjsj.network.observer.HttpRxObservable;
import com.vallania.yjsj.network.observer.HttpRxObserver;
import com.vallania.yjsj.utils.OrderStatus;
import com.vallania.yjsj.view.ICancelOrderView;

import io.reactivex.disposables.Disposable;

public class CancelOrderPresent extends BasePresenter<ICancelOrderView, CancelOrderActivity> {
    private Context mcontext;

    public CancelOrderPresent(ICancelOrderView mview, CancelOrderActivity mcontext) {
        super(mview, mcontext);
        this.mcontext = mcontext;
    }

    /**
     * All four arguments pass unchanged into CancelOrderCmd, which builds the body, so the current
     * status travels with the order number, reason and tags.
     */
    public void cancelOrder(String orderNo, OrderStatus orderStatus, String reason, String tags) {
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
                getView().cancelOrderSuccess();
            }
        };

        HttpRxObservable.getObservable(ApiUtils.getUserApi(mcontext)
                .cancelOrder(new CancelOrderCmd(orderNo, orderStatus, reason, tags).getRequestBody()),
                getActivity(), ActivityEvent.DESTROY)
                .subscribe(httpRxObserver);
    }
}
