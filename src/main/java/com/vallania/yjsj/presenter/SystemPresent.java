/*
 * Sends the stored token to the logout endpoint and reports the result to the view through
 * logoutSuccess or logoutFail. Unlike the other presenters, a failure here passes no message to
 * the view, and the ApiException is dropped.
 */
package com.vallania.yjsj.presenter;

import android.content.Context;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.vallania.yjsj.SystemSettingActivity;
import com.vallania.yjsj.base.BasePresenter;
import com.vallania.yjsj.network.Api.ApiUtils;
import com.vallania.yjsj.network.cmd.LogoutCmd;
import com.vallania.yjsj.network.exception.ApiException;
import com.vallania.yjsj.network.observer.HttpRxObservable;
import com.vallania.yjsj.network.observer.HttpRxObserver;
import com.vallania.yjsj.view.ISystemSettingView;

import io.reactivex.disposables.Disposable;

/**
 * Presenter for the system settings screen.
 */
public class SystemPresent extends BasePresenter<ISystemSettingView, SystemSettingActivity> {
    /**
     * The Context handed to ApiUtils.getUserApi.
     */
    private Context mcontext;

    public SystemPresent(ISystemSettingView mview, SystemSettingActivity mcontext) {
        super(mview, mcontext);
        this.mcontext = mcontext;
    }

    /**
     * 登出. The body is built here, before the screen clears the stored token.
     */
    public void logout() {
        HttpRxObserver httpRxObserver = new HttpRxObserver() {
            @Override
            protected void onStart(Disposable d) {
                getView().showLoading();
            }

            @Override
            protected void onError(ApiException e) {
                // logoutFail receives no details, so the view cannot tell a network failure from a
                // server refusal.
                getView().logoutFail();
            }

            @Override
            protected void onSuccess(Object response) {
                getView().logoutSuccess();
            }
        };

        // getToken is read when the body is built at call time, so the token held at that moment
        // is the one sent.
        HttpRxObservable.getObservable(ApiUtils.getUserApi(mcontext)
                .logout(new LogoutCmd(preferencesService.getToken()).getRequestBody()),
                getActivity(), ActivityEvent.DESTROY)
                .subscribe(httpRxObserver);
    }
}
