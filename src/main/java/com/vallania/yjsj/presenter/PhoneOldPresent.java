/*
 * Sends a verification code to the user's current phone number through the changePhoneCode
 * endpoint and, on success, returns that number to the view. Loading is shown when the request
 * starts, and the API message is shown as a toast on error.
 */
package com.vallania.yjsj.presenter;

import android.content.Context;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.vallania.yjsj.PhoneChangeActivity;
import com.vallania.yjsj.base.BasePresenter;
import com.vallania.yjsj.network.Api.ApiUtils;
import com.vallania.yjsj.network.cmd.GetLogonCodeCmd;
import com.vallania.yjsj.network.exception.ApiException;
import com.vallania.yjsj.network.observer.HttpRxObservable;
import com.vallania.yjsj.network.observer.HttpRxObserver;
import com.vallania.yjsj.view.IPhoneOldView;

import io.reactivex.disposables.Disposable;

public class PhoneOldPresent extends BasePresenter<IPhoneOldView, PhoneChangeActivity> {
    Context mContext;

    public PhoneOldPresent(IPhoneOldView mView, PhoneChangeActivity mContext) {
        super(mView, mContext);
        this.mContext = mContext;
    }

    public void getOldPhoneCode(final String phone) {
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
                // The number passed in is handed back as is; nothing is read from the response.
                getView().getOldPhoneCodeSuccess(phone);
            }
        };
        // Uses the same endpoint and command as PhoneOldCodePresent.getPhoneCode, with the request
        // tied to the activity through ActivityEvent.DESTROY.
        HttpRxObservable.getObservable(ApiUtils.getUserApi(mContext).changePhoneCode(new GetLogonCodeCmd(phone).getRequestBody()), getActivity(), ActivityEvent.DESTROY).subscribe(httpRxObserver);

    }
}
