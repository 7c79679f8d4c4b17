/*
 * Submits a withdraw request with an amount, a bank card id and a pay system value, and reports
 * the result to the view. Loading is shown on start, the server message is toasted on failure, and
 * on success the requested amount is handed back. The request is tied to the activity's DESTROY
 * event and begins on subscribe.
 */
package com.vallania.yjsj.presenter;

import android.content.Context;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.vallania.yjsj.CashInActivity;
import com.vallania.yjsj.base.BasePresenter;
import com.vallania.yjsj.network.Api.ApiUtils;
import com.vallania.yjsj.network.cmd.CashInCmd;
import com.vallania.yjsj.network.exception.ApiException;
import com.vallania.yjsj.network.observer.HttpRxObservable;
import com.vallania.yjsj.network.observer.HttpRxObserver;
import com.vallania.yjsj.view.ICashInView;

import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;

public class CashInPresent extends BasePresenter<ICashInView, CashInActivity> {
    Context mContext;

    public CashInPresent(ICashInView iCashInView, CashInActivity cashInActivity) {
        super(iCashInView, cashInActivity);
        mContext = cashInActivity;
    }

    /**
     * amount is final so onSuccess can echo it back; BigDecimal keeps the decimal value exact, so
     * 100.10 stays 100.10 instead of becoming a binary approximation.
     */
    public void withdraw(final BigDecimal amount, int bankCard, int paySystem) {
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
                getView().cashInSuccess(amount);
            }
        };

        HttpRxObservable.getObservable(ApiUtils.getUserApi(mContext).
                withdraw(new CashInCmd(amount, bankCard, paySystem).getRequestBody()),
                getActivity(), ActivityEvent.DESTROY)
                .subscribe(httpRxObserver);
    }
}
