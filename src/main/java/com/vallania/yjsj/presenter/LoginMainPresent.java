/*
 * Drives login by phone and password. getAccountInfo looks up account details for a phone number
 * and passes the parsed UserInfo to the view without storing it. login sends phone and password;
 * on success it persists the returned token and the user info before telling the view. Both
 * requests share one observer pattern: show loading on start and toast the ApiException message on
 * failure. Both are tied to ActivityEvent.DESTROY.
 */
package com.vallania.yjsj.presenter;

import android.content.Context;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.vallania.yjsj.LoginActivity;
import com.vallania.yjsj.base.BasePresenter;
import com.vallania.yjsj.bean.UserInfo;
import com.vallania.yjsj.network.Api.ApiUtils;
import com.vallania.yjsj.network.cmd.GetAccountInfoCmd;
import com.vallania.yjsj.network.cmd.LogonbyPasswordCmd;
import com.vallania.yjsj.network.exception.ApiException;
import com.vallania.yjsj.network.observer.HttpRxObservable;
import com.vallania.yjsj.network.observer.HttpRxObserver;
import com.vallania.yjsj.view.ILoginMainView;

import io.reactivex.disposables.Disposable;

public class LoginMainPresent extends BasePresenter<ILoginMainView, LoginActivity> {

    private Context mcontext;

    public LoginMainPresent(ILoginMainView view, LoginActivity activity) {
        super(view, activity);
        mcontext = activity;
    }

    /**
     * Unlike login, the parsed UserInfo is only handed to the view here; preferences are left
     * unchanged.
     */
    public void getAccountInfo(String phone) {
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
                UserInfo userInfo = gson.fromJson(response.toString(), UserInfo.class);
                getView().getUserInfoSuccess(userInfo);
            }
        };
        HttpRxObservable.getObservable(ApiUtils.getUserApi(getActivity())
                .getAccountInfo(new GetAccountInfoCmd(phone).getRequestBody()), getActivity(), ActivityEvent.DESTROY)
                .subscribe(httpRxObserver);
    }


    public void login(String phone, String password) {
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
                UserInfo userInfo = gson.fromJson(response.toString(), UserInfo.class);
                // The token is saved before loginSuccess fires. So any request the view starts
                // from that callback already sees the new token, such as MainPresent.getUserInfo,
                // which builds its command from preferencesService.getToken().
                preferencesService.saveToken(userInfo.getToken());
                // Stores the parsed UserInfo re-serialized to JSON text by gson, not the raw
                // response string.
                preferencesService.saveUserInfo(gson.toJson(userInfo));
                getView().loginSuccess();
            }
        };
        HttpRxObservable.getObservable(ApiUtils.getUserApi(mcontext)
                .loginbyaccount(new LogonbyPasswordCmd(phone, password).getRequestBody()), getActivity(), ActivityEvent.DESTROY)
                .subscribe(httpRxObserver);
    }
}
