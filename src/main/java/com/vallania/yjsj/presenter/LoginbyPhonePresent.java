/*
 * Handles login with an SMS code. getCode asks the server to send a code to a phone number and
 * reports only failures. login exchanges phone and code for a UserInfo, then saves the token and
 * the user info the same way the password login does before calling loginSuccess. login is tied to
 * ActivityEvent.PAUSE and getCode to DESTROY.
 */
package com.vallania.yjsj.presenter;

import android.content.Context;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.vallania.yjsj.base.BaseFragmentActivity;
import com.vallania.yjsj.base.BasePresenter;
import com.vallania.yjsj.bean.UserInfo;
import com.vallania.yjsj.network.Api.ApiUtils;
import com.vallania.yjsj.network.cmd.GetLogonCodeCmd;
import com.vallania.yjsj.network.cmd.LogonbyCodeCmd;
import com.vallania.yjsj.network.exception.ApiException;
import com.vallania.yjsj.network.observer.HttpRxObservable;
import com.vallania.yjsj.network.observer.HttpRxObserver;
import com.vallania.yjsj.view.ILoginbyPhoneView;

import io.reactivex.disposables.Disposable;

public class LoginbyPhonePresent extends BasePresenter<ILoginbyPhoneView, BaseFragmentActivity> {
    /**
     * The activity given to the constructor, used as the API context.
     */
    private Context mcontext;
    public LoginbyPhonePresent(ILoginbyPhoneView view, BaseFragmentActivity activity) {
        super(view, activity);
        mcontext = activity;
    }

    public void login(String phone, String code) {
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
                // The order is token first, then the serialized user info, then the view callback,
                // so code reacting to loginSuccess can rely on both being stored.
                preferencesService.saveToken(userInfo.getToken());
                preferencesService.saveUserInfo(gson.toJson(userInfo));
                getView().loginSuccess();
            }
        };
        HttpRxObservable.getObservable(ApiUtils.getUserApi(mcontext)
                .loginbyphone(new LogonbyCodeCmd(phone, code).getRequestBody()), getActivity(), ActivityEvent.PAUSE)
                .subscribe(httpRxObserver);
    }

    /**
     * Success is silent: onStart and onSuccess do nothing, so the view gets no loading indicator
     * and no confirmation, only getCodeError on failure.
     */
    public void getCode(String phone) {
        HttpRxObserver httpRxObserver = new HttpRxObserver() {
            @Override
            protected void onStart(Disposable d) {

            }

            @Override
            protected void onError(ApiException e) {
                // The view is checked for null before getCodeError is called; with a null view the
                // error is dropped.
                if (getView() != null)
                    getView().getCodeError(e.getMsg());
            }

            @Override
            protected void onSuccess(Object response) {
            }
        };
        HttpRxObservable.getObservable(ApiUtils.getUserApi(mcontext)
                .getSmsCode(new GetLogonCodeCmd(phone).getRequestBody()), getActivity(), ActivityEvent.DESTROY)
                .subscribe(httpRxObserver);
    }
}
