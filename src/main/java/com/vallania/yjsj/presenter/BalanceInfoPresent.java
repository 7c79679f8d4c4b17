/*
 * Sends a balance-info request for one order id and reports only whether it succeeded: loading on
 * start, a toast with the server message on failure, and a bare success callback. The call is
 * bound to the activity's DESTROY event and begins when subscribed.
 */
package com.vallania.yjsj.presenter;

import android.content.Context;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.vallania.yjsj.BalanceInfoActivity;
import com.vallania.yjsj.base.BasePresenter;
import com.vallania.yjsj.network.Api.ApiUtils;
import com.vallania.yjsj.network.cmd.GetBalanceInfoCmd;
import com.vallania.yjsj.network.exception.ApiException;
import com.vallania.yjsj.network.observer.HttpRxObservable;
import com.vallania.yjsj.network.observer.HttpRxObserver;
import com.vallania.yjsj.view.IBalanceInfoView;

import io.reactivex.disposables.Disposable;

public class BalanceInfoPresent extends BasePresenter<IBalanceInfoView, BalanceInfoActivity> {
    private Context mcontext;

    public BalanceInfoPresent(IBalanceInfoView mview, BalanceInfoActivity mcontext) {
        super(mview, mcontext);
        this.mcontext = mcontext;
    }

    public void getBalanceInfo(int orderId) {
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
                // The response body is not read, so any data it carries is dropped here.
                getView().getBalanceInfoSuccess();
            }
        };

        // orderId goes straight into GetBalanceInfoCmd; no range check is made here.
        HttpRxObservable.getObservable(ApiUtils.getUserApi(mcontext)
                .getBalanceInfo(new GetBalanceInfoCmd(orderId).getRequestBody()),
                getActivity(), ActivityEvent.DESTROY)
                .subscribe(httpRxObserver);
    }
}
