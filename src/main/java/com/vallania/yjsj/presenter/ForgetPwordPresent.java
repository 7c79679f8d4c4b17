/*
 * Handles the forgotten-password flow with the user API: getresetCode requests a reset code for a
 * phone number, and resetPassWord submits the phone, that code and the new password. Results go
 * back to IForgetPwordView. A reset failure shows a toast, while a failure to get the code goes to
 * its own error callback with the message.
 */
package com.vallania.yjsj.presenter;

import android.content.Context;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.vallania.yjsj.ForgetPwordActivity;
import com.vallania.yjsj.base.BasePresenter;
import com.vallania.yjsj.network.Api.ApiUtils;
import com.vallania.yjsj.network.cmd.GetResetPwCmd;
import com.vallania.yjsj.network.cmd.ResetPassWordCmd;
import com.vallania.yjsj.network.exception.ApiException;
import com.vallania.yjsj.network.observer.HttpRxObservable;
import com.vallania.yjsj.network.observer.HttpRxObserver;
import com.vallania.yjsj.view.IForgetPwordView;

import io.reactivex.disposables.Disposable;

public class ForgetPwordPresent extends BasePresenter<IForgetPwordView, ForgetPwordActivity> {
    /**
     * Held as a plain Context only for ApiUtils.getUserApi.
     */
    private Context mcontext;

    public ForgetPwordPresent(IForgetPwordView iForgetPwordView, ForgetPwordActivity activity) {
        super(iForgetPwordView, activity);
        mcontext = activity;
    }

    /**
     * Shows loading when it starts, and puts the three values into one ResetPassWordCmd body in
     * the order phone, code, password.
     */
    public void resetPassWord(String phone,String code,String passw) {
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
                getView().resetPassSuccess();
            }
        };

        HttpRxObservable.getObservable(ApiUtils.getUserApi(mcontext).resetPW(new ResetPassWordCmd(phone, code, passw).getRequestBody())
                , getActivity(), ActivityEvent.DESTROY).subscribe(httpRxObserver);
    }

    /**
     * No loading indicator is shown while the code is requested.
     */
    public void getresetCode(String phone) {
        HttpRxObserver httpRxObserver = new HttpRxObserver() {
            @Override
            protected void onStart(Disposable d) {

            }

            @Override
            protected void onError(ApiException e) {
                getView().getResetCodeError(e.getMsg());
            }

            @Override
            protected void onSuccess(Object response) {
                getView().getResetCodeSuccess();
            }
        };

        // This request is tied to the PAUSE event, while the reset request above uses DESTROY.
        HttpRxObservable.getObservable(ApiUtils.getUserApi(mcontext).getResetPWCode(new GetResetPwCmd(phone).getRequestBody())
                , getActivity(), ActivityEvent.PAUSE).subscribe(httpRxObserver);
    }
}
