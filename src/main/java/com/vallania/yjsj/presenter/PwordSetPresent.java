/*
 * Posts one password to the set-password endpoint. It calls setPwdSuccess when the server accepts
 * it, or shows the server's error message as a toast. The call goes through the user API and is
 * ended with the activity at DESTROY.
 */
package com.vallania.yjsj.presenter;

import android.content.Context;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.vallania.yjsj.PwordSetActivity;
import com.vallania.yjsj.base.BasePresenter;
import com.vallania.yjsj.network.Api.ApiUtils;
import com.vallania.yjsj.network.cmd.SetPassWordCmd;
import com.vallania.yjsj.network.exception.ApiException;
import com.vallania.yjsj.network.observer.HttpRxObservable;
import com.vallania.yjsj.network.observer.HttpRxObserver;
import com.vallania.yjsj.view.IPwordSetView;

import io.reactivex.disposables.Disposable;

/**
 * Presenter for setting a password on an account that has none.
 */
public class PwordSetPresent extends BasePresenter<IPwordSetView, PwordSetActivity> {
    /**
     * The Context handed to ApiUtils.getUserApi.
     */
    private Context mcontext;

    public PwordSetPresent(IPwordSetView mview, PwordSetActivity mcontext) {
        super(mview, mcontext);
        this.mcontext = mcontext;
    }

    /**
     * 设置密码
     */
    public void setPassWord(String password) {
        HttpRxObserver httpRxObserver = new HttpRxObserver() {
            @Override
            protected void onStart(Disposable d) {
                getView().showLoading();
            }

            @Override
            protected void onError(ApiException e) {
                getView().showToast(e.getMsg());
            }

            // Nothing is read from the reply; the view is told only that the set succeeded.
            @Override
            protected void onSuccess(Object response) {
                getView().setPwdSuccess();
            }
        };

        // The password goes into SetPassWordCmd with no length or empty check made here.
        HttpRxObservable.getObservable(ApiUtils.getUserApi(mcontext)
                .setPwd(new SetPassWordCmd(password).getRequestBody()),
                getActivity(), ActivityEvent.DESTROY)
                .subscribe(httpRxObserver);
    }
}
