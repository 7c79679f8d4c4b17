/*
 * Switches the driver's work state through updateWorkType. offWork sends the current position and
 * city code together with the chosen CarType. It shows loading while the request runs and toasts
 * any error message. It calls offWorkSuccess when the server accepts the request.
 */
package com.vallania.yjsj.presenter;

import android.content.Context;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.vallania.yjsj.MainActivity;
import com.vallania.yjsj.base.BasePresenter;
import com.vallania.yjsj.network.Api.ApiUtils;
import com.vallania.yjsj.network.cmd.updateGeoCmd;
import com.vallania.yjsj.network.exception.ApiException;
import com.vallania.yjsj.network.observer.HttpRxObservable;
import com.vallania.yjsj.network.observer.HttpRxObserver;
import com.vallania.yjsj.service.LocationService;
import com.vallania.yjsj.utils.CarType;
import com.vallania.yjsj.view.IMainOrdersView;

import io.reactivex.disposables.Disposable;

public class MainOrdersPresent extends BasePresenter<IMainOrdersView, MainActivity> {
    /**
     * The MainActivity given to the constructor, used as the API context.
     */
    private Context mcontext;

    public MainOrdersPresent(IMainOrdersView mainOrdersView, MainActivity activity) {
        super(mainOrdersView, activity);
        mcontext = activity;
    }

    public void offWork(CarType carType) {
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
                getView().offWorkSuccess();
            }
        };

        // LatY, lngX and cityCode are read from LocationService's static fields at the moment of
        // the call, so the request carries whatever location was last stored there.
        HttpRxObservable.getObservable(ApiUtils.getUserApi(mcontext)
                .updateWorkType(new updateGeoCmd(LocationService.LatY,LocationService.lngX,LocationService.cityCode,carType).getRequestBody()), getActivity(), ActivityEvent.DESTROY)
                .subscribe(httpRxObserver);
    }
}
