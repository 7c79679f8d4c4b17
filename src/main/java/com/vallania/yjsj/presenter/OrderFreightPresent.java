/*
 * Runs the in-delivery order screen. It posts status changes with the current position, reloads
 * the order and marks its ship and receive points on the map, fetches route-change info from a
 * scanned QR code, and voices text through the synthesizer. getOrderInfo draws the map through
 * setOrdersItemInfo before it tells the view, so the markers and the view data come from the same
 * parsed order. After onNaviDestory drops the map and synthesizer references, map and speech calls
 * do nothing.
 */
package com.vallania.yjsj.presenter;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.baidu.tts.client.SpeechSynthesizer;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.vallania.yjsj.OrderFreightActivity;
import com.vallania.yjsj.base.BasePresenter;
import com.vallania.yjsj.bean.AddressInfo;
import com.vallania.yjsj.bean.OrdersItemInfo;
import com.vallania.yjsj.network.Api.ApiUtils;
import com.vallania.yjsj.network.cmd.GetOrderInfoCmd;
import com.vallania.yjsj.network.cmd.OrderChangePathInfoCmd;
import com.vallania.yjsj.network.cmd.UpdateOrderStatusCmd;
import com.vallania.yjsj.network.exception.ApiException;
import com.vallania.yjsj.network.observer.HttpRxObservable;
import com.vallania.yjsj.network.observer.HttpRxObserver;
import com.vallania.yjsj.service.LocationService;
import com.vallania.yjsj.utils.OrderStatus;
import com.vallania.yjsj.view.IOrderFreightView;

import io.reactivex.disposables.Disposable;

/**
 * Presenter for an order being delivered: status steps, order reload, the route-change scan,
 * speech, and the ship and receive points on the map. The activity drives the map view's
 * lifecycle and stops the synthesizer itself.
 */
public class OrderFreightPresent extends BasePresenter<IOrderFreightView, OrderFreightActivity> {
    private Context mcontext;
    /**
     * Becomes null after onNaviDestory; setOrdersItemInfo checks for that before drawing.
     */
    private TextureMapView mapView;
    /**
     * May be null if none was passed in, and is set to null by onNaviDestory; speak checks it.
     */
    private SpeechSynthesizer mSpeechSynthesizer;

    public OrderFreightPresent(IOrderFreightView mview, OrderFreightActivity mcontext, TextureMapView mapView, SpeechSynthesizer speechSynthesizer) {
        super(mview, mcontext);
        this.mcontext = mcontext;
        this.mapView = mapView;
        this.mSpeechSynthesizer = speechSynthesizer;
    }

    /**
     * Marks the order's ship and receive points on the map.
     */
    public void setOrdersItemInfo(OrdersItemInfo ordersItemInfo) {
        // The early return keeps a reply that arrives after onNaviDestory from touching a map that
        // has been released.
        if (mapView == null) {
            return;
        }
        AMap aMap = mapView.getMap();
        // Clearing first means a reload replaces the old markers instead of adding a second pair.
        aMap.clear();
        // Two markers are placed in order, ship then receive, each at its lat/lon and titled with
        // getMapAddress.
        for (AddressInfo address : new AddressInfo[]{ordersItemInfo.getShip(), ordersItemInfo.getReceive()}) {
            aMap.addMarker(new MarkerOptions().position(new LatLng(address.getLat(), address.getLon())).title(address.getMapAddress()));
        }
    }

    /**
     * 修改订单状态, sent with the last position LocationService holds.
     */
    public void updateOrderStatus(String orderNo, OrderStatus status) {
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
                // The status passed to the view is the one this call sent, not a value read from
                // the reply; the view learns the state it asked for once the server accepts it.
                getView().updateOrderStatusSuccess(status);
            }
        };

        // LocationService.lngX and LatY are static fields read at call time, so whatever position
        // they last held is sent with the update.
        HttpRxObservable.getObservable(ApiUtils.getUserApi(mcontext)
                .updateOrderStatus(new UpdateOrderStatusCmd(orderNo, status, LocationService.lngX, LocationService.LatY).getRequestBody()),
                getActivity(), ActivityEvent.DESTROY)
                .subscribe(httpRxObserver);
    }

    /**
     * 获取订单详情
     */
    public void getOrderInfo(String orderNo) {
        HttpRxObserver detailObserver = new HttpRxObserver() {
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
                OrdersItemInfo ordersItemInfo = new Gson().fromJson(response.toString(), OrdersItemInfo.class);
                // The markers are drawn before the view callback, so they are already in place
                // when getOrderInfoSuccess runs.
                setOrdersItemInfo(ordersItemInfo);
                getView().getOrderInfoSuccess(ordersItemInfo);
            }
        };
        HttpRxObservable.getObservable(ApiUtils.getUserApi(mcontext).getDetail(new GetOrderInfoCmd(orderNo, OrderStatus.RECEIVED).getRequestBody()), getActivity(), ActivityEvent.DESTROY).subscribe(detailObserver);
    }

    /**
     * 扫描二维码改线，获取改线信息
     */
    public void getOrderChangePathInfo(String orderNo, String qrCode) {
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
                // The route-change reply is parsed as a full OrdersItemInfo but is not drawn on
                // the map; the view decides what to do with it.
                getView().getOrderChangePathInfoSuccess(new Gson().fromJson(response.toString(), OrdersItemInfo.class));
            }
        };
        HttpRxObservable.getObservable(ApiUtils.getUserApi(mcontext)
                .getOrderChangePathInfo(new OrderChangePathInfoCmd(orderNo, qrCode).getRequestBody()),
                getActivity(), ActivityEvent.DESTROY)
                .subscribe(httpRxObserver);
    }

    /**
     * Does nothing when no synthesizer was given or after onNaviDestory has run.
     */
    public void speak(String text) {
        if (mSpeechSynthesizer != null) {
            mSpeechSynthesizer.speak(text);
        }
    }

    /**
     * Clears the markers and drops the map and speech references; safe to call more than once.
     */
    public void onNaviDestory() {
        if (mapView != null) {
            // The markers are cleared before the reference is dropped, because after that this
            // presenter can no longer reach the map.
            mapView.getMap().clear();
            mapView = null;
        }
        mSpeechSynthesizer = null;
    }
}
