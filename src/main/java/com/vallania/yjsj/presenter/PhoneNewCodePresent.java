/*
 * Handles the new-number step of a phone change: sending a code to the new number and submitting
 * the change. getPhoneCode uses the getNewPhoneCode endpoint, and changeNewPhone sends the new
 * number, the code and the old number. Both show loading on start and a toast with the API message
 * on error, and each calls its matching view method on success.
 */
package com.vallania.yjsj.presenter;

import android.content.Context;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.vallania.yjsj.PhoneChangeActivity;
import com.vallania.yjsj.base.BasePresenter;
import com.vallania.yjsj.network.Api.ApiUtils;
import com.vallania.yjsj.network.cmd.ChangePhoneNewCmd;
import com.vallania.yjsj.network.cmd.GetLogonCodeCmd;
import com.vallania.yjsj.network.exception.ApiException;
import com.vallania.yjsj.network.observer.HttpRxObservable;
import com.vallania.yjsj.network.observer.HttpRxObserver;
import com.vallania.yjsj.view.IPhoneNewCodeView;

import io.reactivex.disposables.Disposable;

public class PhoneNewCodePresent extends BasePresenter<IPhoneNewCodeView, PhoneChangeActivity> {
    /**
     * The activity, kept to build the API client for each request.
     */
    Context mContext;

    public PhoneNewCodePresent(IPhoneNewCodeView mView, PhoneChangeActivity mContext) {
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
                getView().getCodeSuccess();
            }
        };
        // Only success is reported to the view; nothing is read from the response.
        HttpRxObservable.getObservable(ApiUtils.getUserApi(mContext).getNewPhoneCode(new GetLogonCodeCmd(phone).getRequestBody()), getActivity(), ActivityEvent.DESTROY).subscribe(httpRxObserver);
    }
    /**
     * The arguments are reordered for ChangePhoneNewCmd, which takes the code first, then the new
     * phone, then the old phone.
     */
    public void changeNewPhone(String phone,String code,String oldphone) {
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
        // The request is tied to the activity through ActivityEvent.DESTROY, and on success the
        // view gets no data from the response.
        HttpRxObservable.getObservable(ApiUtils.getUserApi(mContext).setNewPhone(new ChangePhoneNewCmd(code, phone,oldphone).getRequestBody()), getActivity(), ActivityEvent.DESTROY).subscribe(httpRxObserver);
    }
}
