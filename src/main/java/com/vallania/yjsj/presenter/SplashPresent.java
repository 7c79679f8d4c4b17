/*
 * Chains two startup requests: first the app config, then the order expiry time info. Each reply
 * is stored as raw text through preferencesService. The second request starts whether the first
 * succeeds or fails. Both of its outcomes end in getAppConfigSuccess, so the view gets one
 * completion signal after both requests finish, whatever their results.
 */
package com.vallania.yjsj.presenter;

import android.content.Context;
import android.util.Log;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.vallania.yjsj.SplashActivity;
import com.vallania.yjsj.base.BasePresenter;
import com.vallania.yjsj.network.Api.ApiUtils;
import com.vallania.yjsj.network.cmd.GetCarTypeCmd;
import com.vallania.yjsj.network.cmd.IdCmd;
import com.vallania.yjsj.network.exception.ApiException;
import com.vallania.yjsj.network.observer.HttpRxObservable;
import com.vallania.yjsj.network.observer.HttpRxObserver;
import com.vallania.yjsj.view.ISplashView;

import io.reactivex.disposables.Disposable;

/**
 * Presenter for the splash screen: loads the app config, then the order time limits, and stores
 * both. The view has no error callback, so a failure is only logged and the splash moves on.
 */
public class SplashPresent extends BasePresenter<ISplashView, SplashActivity> {
    /**
     * The Context handed to ApiUtils.getUserApi for both chained requests.
     */
    private Context mcontext;

    public SplashPresent(ISplashView mview, SplashActivity mcontext) {
        super(mview, mcontext);
        this.mcontext = mcontext;
    }

    /**
     * 获取配置常量
     */
    public void getAppConfig() {
        HttpRxObserver httpRxObserver = new HttpRxObserver() {
            @Override
            protected void onStart(Disposable d) {
                getView().showLoading();
            }

            @Override
            protected void onError(ApiException e) {
                // A config failure still goes on to getOrderValidTime, so the splash is not held
                // up by the config call.
                Log.e("error", e.getMsg());
                getOrderValidTime();
            }

            @Override
            protected void onSuccess(Object response) {
                // The config is saved before getOrderValidTime starts, so it is already stored by
                // the time getAppConfigSuccess fires.
                preferencesService.saveAppConfig(response.toString());
                getOrderValidTime();
            }
        };

        HttpRxObservable.getObservable(ApiUtils.getUserApi(mcontext)
                .getAppConfig(new GetCarTypeCmd().getRequestBody()),
                getActivity(), ActivityEvent.DESTROY)
                .subscribe(httpRxObserver);
    }

    /**
     * 订单已存在时间信息查询
     */
    private void getOrderValidTime() {
        HttpRxObserver httpRxObserver = new HttpRxObserver() {
            // onStart is empty; in this chain only the first request calls showLoading.
            @Override
            protected void onStart(Disposable d) {
            }

            @Override
            protected void onError(ApiException e) {
                Log.e("error", e.getMsg());
                // Even on failure the view gets getAppConfigSuccess, and no expiry time is stored
                // by this call.
                getView().getAppConfigSuccess();
            }

            @Override
            protected void onSuccess(Object response) {
                // The expiry info is stored as the raw reply text, without parsing.
                preferencesService.setOrderValidTime(response.toString());
                getView().getAppConfigSuccess();
            }
        };

        HttpRxObservable.getObservable(ApiUtils.getUserApi(mcontext)
                .orderExpiredTimeInfo(new IdCmd().getRequestBody()),
                getActivity(), ActivityEvent.DESTROY)
                .subscribe(httpRxObserver);
    }
}
