/*
 * Sends the new and old passwords to the change-password endpoint and reports the result to the
 * view: changePassSuccess on success, or a toast with the server message on failure. The request
 * goes through the user API and ends with the activity at DESTROY.
 */
package com.vallania.yjsj.presenter;

import android.content.Context;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.vallania.yjsj.PwordChangeActivity;
import com.vallania.yjsj.base.BasePresenter;
import com.vallania.yjsj.bean.PwordChangeCmd;
import com.vallania.yjsj.network.Api.ApiUtils;
import com.vallania.yjsj.network.exception.ApiException;
import com.vallania.yjsj.network.observer.HttpRxObservable;
import com.vallania.yjsj.network.observer.HttpRxObserver;
import com.vallania.yjsj.view.IPwordChangeView;

import io.reactivex.disposables.Disposable;

/**
 * Presenter for changing the password of a logged-in user.
 */
public class PwordChangePresent extends BasePresenter<IPwordChangeView, PwordChangeActivity> {
    /**
     * The Context handed to ApiUtils.getUserApi.
     */
    private Context mcontext;

    public PwordChangePresent(IPwordChangeView mview, PwordChangeActivity mcontext) {
        super(mview, mcontext);
        this.mcontext = mcontext;
    }

    /**
     * 修改密码（登录后）
     */
    public void changePassWord(String newPass, String oldPass) {
        HttpRxObserver httpRxObserver = new HttpRxObserver() {
            @Override
            protected void onStart(Disposable d) {
                getView().showLoading();
            }

            @Override
            protected void onError(ApiException e) {
                getView().showToast(e.getMsg());
            }

            // The reply body is ignored; reaching this callback is the whole success signal.
            @Override
            protected void onSuccess(Object response) {
                getView().changePassSuccess();
            }
        };

        // Argument order matters here: PwordChangeCmd takes newPass first and then oldPass, the
        // same order as changePassWord.
        HttpRxObservable.getObservable(ApiUtils.getUserApi(mcontext)
                .changePwd(new PwordChangeCmd(newPass, oldPass).getRequestBody()),
                getActivity(), ActivityEvent.DESTROY)
                .subscribe(httpRxObserver);
    }
}
