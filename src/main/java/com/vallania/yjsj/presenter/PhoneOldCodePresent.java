/*
 * Handles the old-number step of a phone change: sending a code to the current number and
 * confirming it. getPhoneCode calls the changePhoneCode endpoint, the same one PhoneOldPresent
 * uses, and changePhone submits the number with the code. Both show loading on start and a toast
 * with the API message on error.
 */
package com.vallania.yjsj.presenter;

import android.content.Context;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.vallania.yjsj.PhoneChangeActivity;
import com.vallania.yjsj.base.BasePresenter;
import com.vallania.yjsj.network.Api.ApiUtils;
import com.vallania.yjsj.network.cmd.ChangePhoneCmd;
import com.vallania.yjsj.network.cmd.GetLogonCodeCmd;
import com.vallania.yjsj.network.exception.ApiException;
import com.vallania.yjsj.network.observer.HttpRxObservable;
import com.vallania.yjsj.network.observer.HttpRxObserver;
import com.vallania.yjsj.view.IPhoneOldCodeView;

import io.reactivex.disposables.Disposable;

public class PhoneOldCodePresent extends BasePresenter<IPhoneOldCodeView, PhoneChangeActivity> {
    Context mContext;

    public PhoneOldCodePresent(IPhoneOldCodeView mView, PhoneChangeActivity mContext) {
        super(mView, mContext);
        this.mContext = mContext;
    }

    public void getPhoneCode(String phone) {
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
                // Only a success signal reaches the view; the response body is not read.
                getView().getCodeSuccess();
            }
        };
        HttpRxObservable.getObservable(ApiUtils.getUserApi(mContext).changePhoneCode(new GetLogonCodeCmd(phone).getRequestBody()), getActivity(), ActivityEvent.DESTROY).subscribe(httpRxObserver);
    }

    /**
     * Confirms the old number with the code it received. On success, changePhoneSuccess is the
     * only view call made.
     */
    public void changePhone(String phone, String code) {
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
                getView().changePhoneSuccess();
            }
        };
        // ChangePhoneCmd takes the code before the phone, the reverse of this method's parameter
        // order.
        HttpRxObservable.getObservable(ApiUtils.getUserApi(mContext).changePhone(new ChangePhoneCmd(code, phone).getRequestBody()), getActivity(), ActivityEvent.DESTROY).subscribe(httpRxObserver);
    }
}
