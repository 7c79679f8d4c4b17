/*
 * Adds or deletes an extra through the user API and reports to IExtrasView. Both requests show
 * loading when they start and are tied to the activity's DESTROY event. Both send any error to the
 * view as the full ApiException through extraError, so the view itself must tell the two
 * operations apart.
 */
package com.vallania.yjsj.presenter;

import android.content.Context;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.vallania.yjsj.ExtrasActivity;
import com.vallania.yjsj.base.BasePresenter;
import com.vallania.yjsj.bean.AddExtraInfo;
import com.vallania.yjsj.network.Api.ApiUtils;
import com.vallania.yjsj.network.cmd.AddExtraCmd;
import com.vallania.yjsj.network.cmd.DeleteExtraCmd;
import com.vallania.yjsj.network.exception.ApiException;
import com.vallania.yjsj.network.observer.HttpRxObservable;
import com.vallania.yjsj.network.observer.HttpRxObserver;
import com.vallania.yjsj.view.IExtrasView;

import io.reactivex.disposables.Disposable;

public class ExtrasPresent extends BasePresenter<IExtrasView, ExtrasActivity> {
    /**
     * Held as a plain Context only for ApiUtils.getUserApi.
     */
    private Context mcontext;

    public ExtrasPresent(IExtrasView extrasView, ExtrasActivity activity) {
        super(extrasView, activity);
        mcontext = activity;
    }

    /**
     * The whole AddExtraInfo is wrapped in an AddExtraCmd to build the request body; on success
     * the response body is ignored and the view gets no data.
     */
    public void addExtra(AddExtraInfo addExtraInfo) {
        HttpRxObserver httpRxObserver = new HttpRxObserver() {
            @Override
            protected void onStart(Disposable d) {
                getView().showLoading();
            }

            @Override
            protected void onError(ApiException e) {
                getView().extraError(e);
            }

            @Override
            protected void onSuccess(Object response) {
                getView().addExtraSuccess();
            }
        };

            HttpRxObservable.getObservable(ApiUtils.getUserApi(mcontext).addExtra(new AddExtraCmd(addExtraInfo).getRequestBody()),
                    getActivity(), ActivityEvent.DESTROY).subscribe(httpRxObserver);

    }

    /**
     * Only the order number identifies the extra to delete, and the response body is not read.
     */
    public void deleteExtra(String orderNo) {
        HttpRxObserver httpRxObserver = new HttpRxObserver() {
            @Override
            protected void onStart(Disposable d) {
                getView().showLoading();
            }

            @Override
            protected void onError(ApiException e) {
                getView().extraError(e);
            }

            @Override
            protected void onSuccess(Object response) {
                getView().deleteExtraSuccess();
            }
        };
        HttpRxObservable.getObservable(ApiUtils.getUserApi(mcontext).deleteExtra(new DeleteExtraCmd(orderNo).getRequestBody()),
                getActivity(), ActivityEvent.DESTROY).subscribe(httpRxObserver);
    }
}
