/*
 * Shows an order that is still open and lets the driver take it. The constructor puts one marker
 * for the ship address and one for the receive address on the given map view. takeOrder sends the
 * order number with the current location from LocationService's static fields and passes the
 * result to the view. onDestroyNavi clears the markers and drops the map view reference.
 */
package com.vallania.yjsj.presenter;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.vallania.yjsj.WaitOrdersInfoActivity;
import com.vallania.yjsj.base.BasePresenter;
import com.vallania.yjsj.bean.AddressInfo;
import com.vallania.yjsj.bean.OrdersItemInfo;
import com.vallania.yjsj.network.Api.ApiUtils;
import com.vallania.yjsj.network.cmd.TakeOrderCmd;
import com.vallania.yjsj.network.exception.ApiException;
import com.vallania.yjsj.network.observer.HttpRxObservable;
import com.vallania.yjsj.network.observer.HttpRxObserver;
import com.vallania.yjsj.service.LocationService;
import com.vallania.yjsj.view.IWaitOrderView;

import io.reactivex.disposables.Disposable;

/**
 * Presenter for the detail of an order waiting to be taken; marks its ship and receive points on
 * the map. The activity drives the map view's lifecycle.
 */
public class WaitOrderPresent extends BasePresenter<IWaitOrderView, WaitOrdersInfoActivity> {
    private Context mcontext;
    /**
     * Set to null by onDestroyNavi; the null check there is how later calls know the markers are
     * already gone.
     */
    private MapView mapView;

    public WaitOrderPresent(IWaitOrderView mview, WaitOrdersInfoActivity mcontext, MapView mapView, OrdersItemInfo ordersItemInfo) {
        super(mview, mcontext);
        this.mcontext = mcontext;
        this.mapView = mapView;
        AMap aMap = mapView.getMap();
        // Both addresses must be non-null and carry coordinates. The ship marker is added first,
        // then the receive marker.
        for (AddressInfo address : new AddressInfo[]{ordersItemInfo.getShip(), ordersItemInfo.getReceive()}) {
            // LatLng takes latitude first; each marker's title is the address's map text.
            aMap.addMarker(new MarkerOptions().position(new LatLng(address.getLat(), address.getLon())).title(address.getMapAddress()));
        }
    }

    //接单
    public void takeOrder(String orderNo) {
        HttpRxObserver takeOrderObserver = new HttpRxObserver() {
            @Override
            protected void onStart(Disposable d) {
                getView().showLoading();
            }

            @Override
            protected void onError(ApiException e) {
                // The ApiException is passed on unchanged, so the view, not this presenter,
                // decides what to show.
                getView().takeOrderError(e);
            }

            @Override
            protected void onSuccess(Object response) {
                getView().takeOrderSuccess();
            }
        };
        // The location fields are read when the request is built, so the order is taken with
        // whatever position LocationService last stored.
        HttpRxObservable.getObservable(ApiUtils.getUserApi(mcontext).takeOrder(new TakeOrderCmd(orderNo, LocationService.LatY, LocationService.lngX, LocationService.cityCode).getRequestBody()), getActivity(), ActivityEvent.DESTROY).subscribe(takeOrderObserver);
    }

    /**
     * Clears the markers and drops the map; safe to call more than once.
     */
    public void onDestroyNavi() {
        if (mapView != null) {
            mapView.getMap().clear();
            mapView = null;
        }
    }
}
