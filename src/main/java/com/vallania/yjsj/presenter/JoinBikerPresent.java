/*
 * Submits a biker application. applyBiker shows loading and posts an ApplyBikerCmd to the user
 * API. On success it calls applyBikerSuccess on the view; on failure it shows the ApiException
 * message as a toast.
 */
package com.vallania.yjsj.presenter;

import android.content.Context;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.vallania.yjsj.base.BaseFragmentActivity;
import com.vallania.yjsj.base.BasePresenter;
import com.vallania.yjsj.network.Api.ApiUtils;
import com.vallania.yjsj.network.cmd.ApplyBikerCmd;
import com.vallania.yjsj.network.exception.ApiException;
import com.vallania.yjsj.network.observer.HttpRxObservable;
import com.vallania.yjsj.network.observer.HttpRxObserver;
import com.vallania.yjsj.view.IJoinBikerView;

import io.reactivex.disposables.Disposable;

/**
 * 说明:申请信单
 * <p>
 */
public class JoinBikerPresent extends BasePresenter<IJoinBikerView, BaseFragmentActivity> {
    /**
     * The activity, kept as a Context for building the user API.
     */
    Context context;

    public JoinBikerPresent(IJoinBikerView view, BaseFragmentActivity activity) {
        super(view, activity);
        context = activity;
    }

    public void applyBiker() {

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
                getView().applyBikerSuccess();
            }
        };

        // ApplyBikerCmd is built with no arguments, so nothing the caller supplies goes into the
        // request body. The request is tied to the activity's DESTROY event.
        HttpRxObservable.getObservable(ApiUtils.getUserApi(context).applyBiker(new ApplyBikerCmd().getRequestBody()), getActivity(), ActivityEvent.DESTROY).subscribe(httpRxObserver);
    }
}
