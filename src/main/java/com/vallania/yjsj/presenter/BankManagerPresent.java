/*
 * Presenter for the bank card management screen: it lists bound cards and unbinds one.
 * getBankCardList parses the JSON array response into BankCardInfo objects with the inherited gson
 * and passes the list to the view. cardUnbind sends the mobile number and card id and, on success,
 * returns the caller's list position so the view knows which row was affected. Both calls are tied
 * to the activity's DESTROY event and start on subscribe.
 */
package com.vallania.yjsj.presenter;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.vallania.yjsj.BankManagerActivity;
import com.vallania.yjsj.base.BankCardInfo;
import com.vallania.yjsj.base.BasePresenter;
import com.vallania.yjsj.network.Api.ApiUtils;
import com.vallania.yjsj.network.cmd.BankCardUnbindCmd;
import com.vallania.yjsj.network.cmd.GetBankCardListCmd;
import com.vallania.yjsj.network.exception.ApiException;
import com.vallania.yjsj.network.observer.HttpRxObservable;
import com.vallania.yjsj.network.observer.HttpRxObserver;
import com.vallania.yjsj.view.IBankManagerView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BankManagerPresent extends BasePresenter<IBankManagerView, BankManagerActivity> {
    private Context mcontext;

    public BankManagerPresent(IBankManagerView mview, BankManagerActivity mcontext) {
        super(mview, mcontext);
        this.mcontext = mcontext;
    }

    public void getBankCardList() {
        // No loading indicator is shown for the list request, and a failure hands the whole
        // ApiException to the view.
        HttpRxObserver httpRxObserver = new HttpRxObserver() {
            @Override
            protected void onStart(Disposable d) {

            }

            @Override
            protected void onError(ApiException e) {
                getView().getBankCardListFial(e);
            }

            @Override
            protected void onSuccess(Object response) {
                List<BankCardInfo> list = new ArrayList<>();
                JsonParser parser = new JsonParser();
                // A non-array response makes getAsJsonArray throw IllegalStateException; an empty
                // array yields an empty list.
                JsonArray jsonArray = parser.parse(response.toString()).getAsJsonArray();

                for (Iterator iterator = jsonArray.iterator(); iterator.hasNext();) {
                    JsonElement jsonElement = (JsonElement) iterator.next();
                    list.add(gson.fromJson(jsonElement, BankCardInfo.class));
                }
                getView().getBankCardListSuccess(list);
            }
        };

        HttpRxObservable.getObservable(ApiUtils.getUserApi(mcontext)
                .getBankCardList(new GetBankCardListCmd().getRequestBody()),
                getActivity(), ActivityEvent.DESTROY)
                .subscribe(httpRxObserver);
    }

    /**
     * postion is final so the anonymous observer can capture it; it is not sent to the server,
     * only echoed back on success.
     */
    public void cardUnbind(final int postion, String mobile, int bankCardId) {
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
                getView().cardUnbindSuccess(postion);
            }
        };

        // Both the mobile number and the card id go into BankCardUnbindCmd.
        HttpRxObservable.getObservable(ApiUtils.getUserApi(mcontext)
                .cardUnbind(new BankCardUnbindCmd(mobile, bankCardId).getRequestBody()),
                getActivity(), ActivityEvent.DESTROY)
                .subscribe(httpRxObserver);
    }
}
