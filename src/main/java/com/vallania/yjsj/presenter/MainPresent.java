/*
 * Loads the main screen's data: the stored user profile, a personal summary, the unread message
 * count and one order's detail. Each request builds a command body and sends it through the user
 * API, tied to ActivityEvent.DESTROY. Each reports back through an IMainView callback. The profile
 * refresh is the only one that writes to preferences, and it builds its request from the token the
 * login presenters save there.
 */
package com.vallania.yjsj.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.vallania.yjsj.MainActivity;
import com.vallania.yjsj.base.BasePresenter;
import com.vallania.yjsj.bean.MeInfo;
import com.vallania.yjsj.bean.OrdersItemInfo;
import com.vallania.yjsj.bean.UserInfo;
import com.vallania.yjsj.bean.UserMsgInfo;
import com.vallania.yjsj.network.Api.ApiUtils;
import com.vallania.yjsj.network.cmd.GetOrderInfoCmd;
import com.vallania.yjsj.network.cmd.GetUserInfoCmd;
import com.vallania.yjsj.network.cmd.GetUserMsgCmd;
import com.vallania.yjsj.network.cmd.GetWalletInfoCmd;
import com.vallania.yjsj.network.exception.ApiException;
import com.vallania.yjsj.network.observer.HttpRxObservable;
import com.vallania.yjsj.network.observer.HttpRxObserver;
import com.vallania.yjsj.utils.OrderStatus;
import com.vallania.yjsj.view.IMainView;

import io.reactivex.disposables.Disposable;

public class MainPresent extends BasePresenter<IMainView, MainActivity> {
    private Context mcontext;

    public MainPresent(IMainView view, MainActivity activity) {
        super(view, activity);
        mcontext = activity;
    }

    /**
     * type only decides whether the view is told. With "me", getUserInfoSuccess is skipped; with
     * any other value, null included, it is called. The profile is saved either way, so
     * getUserInfo("me") just refreshes preferences silently.
     */
    public void getUserInfo(final String type) {
        HttpRxObserver httpRxObserver = new HttpRxObserver() {
            @Override
            protected void onStart(Disposable d) {
            }

            @Override
            protected void onError(ApiException e) {
                // With a null view the failure is dropped; otherwise the whole ApiException is
                // passed on, not just its message.
                if (getView() != null)
                    getView().getUserInfoFail(e);
            }

            @Override
            protected void onSuccess(Object response) {
                UserInfo userInfo = gson.fromJson(response.toString(), UserInfo.class);
                // Saves the re-serialized UserInfo, so later reads of the stored user info see the
                // refreshed profile.
                preferencesService.saveUserInfo(gson.toJson(userInfo));
                if (!"me".equals(type))
                    getView().getUserInfoSuccess();
            }
        };
        HttpRxObservable.getObservable(ApiUtils.getUserApi(mcontext)
                .getUserinfo(new GetUserInfoCmd(preferencesService.getToken()).getRequestBody()), getActivity(), ActivityEvent.DESTROY)
                .subscribe(httpRxObserver);
    }

    public void getMeInfo() {
        HttpRxObserver httpRxObserver = new HttpRxObserver() {
            @Override
            protected void onStart(Disposable d) {
                getView().showLoading();
            }

            @Override
            protected void onError(ApiException e) {
                getView().getMeInfoFail(e.getMsg());
            }

            @Override
            protected void onSuccess(Object response) {
                // Parses with a new Gson instance rather than the inherited gson field; the result
                // goes to the view without being stored.
                MeInfo meInfo = new Gson().fromJson(response.toString(), MeInfo.class);
                getView().getMeInfoSuccess(meInfo);
            }
        };
        HttpRxObservable.getObservable(ApiUtils.getUserApi(mcontext)
                .getMeInfo(new GetWalletInfoCmd().getRequestBody()), getActivity(), ActivityEvent.DESTROY)
                .subscribe(httpRxObserver);
    }

    public void getUserMsg() {
        HttpRxObserver httpRxObserver = new HttpRxObserver() {
            // No loading indicator for the message count; only failures surface, as a toast.
            @Override
            protected void onStart(Disposable d) {

            }

            @Override
            protected void onError(ApiException e) {
                getView().showToast(e.getMsg());
            }

            @Override
            protected void onSuccess(Object response) {
                UserMsgInfo userMsgInfo = gson.fromJson(response.toString(), UserMsgInfo.class);
                getView().getUserMsgNumSuccess(userMsgInfo);
            }
        };

        HttpRxObservable.getObservable(ApiUtils.getUserApi(mcontext)
                .getUserMsgNum(new GetUserMsgCmd().getRequestBody()), getActivity(), ActivityEvent.DESTROY)
                .subscribe(httpRxObserver);

    }

    public void getOrderInfo(String orderno) {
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
                OrdersItemInfo item = new Gson().fromJson(response.toString(), OrdersItemInfo.class);
                getView().getOrderInfoSuccess(item);
            }
        };
        // The detail request always pairs the order number with OrderStatus.RECEIVED.
        HttpRxObservable.getObservable(ApiUtils.getUserApi(mcontext)
                .getDetail(new GetOrderInfoCmd(orderno, OrderStatus.RECEIVED).getRequestBody()), getActivity(), ActivityEvent.DESTROY)
                .subscribe(httpRxObserver);
    }

}
