/*
 * Sends the first-time setup form to the server, then refreshes the user stored on the device.
 * Both public entry points build the same request body from a SetUserInfo and differ only in the
 * API call they use. setting() runs either request and, on success, moves on to getUserInfo().
 * That second request uses the stored token, saves the returned user as JSON through
 * preferencesService, and only then calls settingSuccess() on the view. An error in either step
 * shows a toast and stops the chain, and both requests are tied to the activity's DESTROY event.
 */
package com.vallania.yjsj.presenter;

import android.content.Context;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.vallania.yjsj.UserFirstSettingActivity;
import com.vallania.yjsj.base.BasePresenter;
import com.vallania.yjsj.bean.SetUserInfo;
import com.vallania.yjsj.bean.UserInfo;
import com.vallania.yjsj.network.Api.ApiUtils;
import com.vallania.yjsj.network.cmd.GetUserInfoCmd;
import com.vallania.yjsj.network.cmd.SetFirstUserInfoCmd;
import com.vallania.yjsj.network.exception.ApiException;
import com.vallania.yjsj.network.observer.HttpRxObservable;
import com.vallania.yjsj.network.observer.HttpRxObserver;
import com.vallania.yjsj.network.retrofit.HttpResponse;
import com.vallania.yjsj.view.IUserFirstSetView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * Presenter for the first-time setup screen (password and/or profile).
 */
public class UserFirstSettingPresent extends BasePresenter<IUserFirstSetView, UserFirstSettingActivity> {
    /**
     * Kept as a Context for ApiUtils.getUserApi; it is the same activity that is handed to the
     * base presenter.
     */
    private Context mcontext;

    public UserFirstSettingPresent(IUserFirstSetView mview, UserFirstSettingActivity mcontext) {
        super(mview, mcontext);
        this.mcontext = mcontext;
    }

    /**
     * 修改个人信息(附带密码)
     */
    public void setUserinfoWithPwd(SetUserInfo setUserInfo) {
        // Builds the same body as settingUserInfo, but sends it to the endpoint that also takes a
        // password.
        setting(ApiUtils.getUserApi(mcontext).setUserinfoWithPwd(new SetFirstUserInfoCmd(setUserInfo).getRequestBody()));
    }

    /**
     * 完善资料
     */
    public void settingUserInfo(SetUserInfo setUserInfo) {
        setting(ApiUtils.getUserApi(mcontext).setFirstUserinfo(new SetFirstUserInfoCmd(setUserInfo).getRequestBody()));
    }

    /**
     * Shared runner for both setup requests: it shows loading, reports a failure as a toast, and
     * on success starts the user refresh instead of reporting success itself.
     */
    private void setting(Observable<HttpResponse> request) {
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
                // Success reaches the view only after the refreshed user has been stored. If the
                // refresh fails, the view gets a toast even though the setup request went through.
                getUserInfo();
            }
        };
        HttpRxObservable.getObservable(request, getActivity(), ActivityEvent.DESTROY).subscribe(httpRxObserver);
    }

    /**
     * Stores the user info as the server now has it (hasPassword, hasUserinfo), then reports
     * success.
     */
    private void getUserInfo() {
        HttpRxObserver httpRxObserver = new HttpRxObserver() {
            @Override
            protected void onStart(Disposable d) {

            }

            @Override
            protected void onError(ApiException e) {
                getView().showToast(e.getMsg());
            }

            @Override
            protected void onSuccess(Object response) {
                // The response is turned back into text, parsed as UserInfo and serialised again.
                // What gets stored is therefore Gson's form of UserInfo, and JSON fields that
                // UserInfo lacks are dropped.
                UserInfo userInfo = gson.fromJson(response.toString(), UserInfo.class);
                preferencesService.saveUserInfo(gson.toJson(userInfo));
                getView().settingSuccess();
            }
        };

        // The token is read from storage when this runs, so an earlier login must have saved it.
        HttpRxObservable.getObservable(ApiUtils.getUserApi(mcontext).getUserinfo(new GetUserInfoCmd(preferencesService.getToken()).getRequestBody()),
                getActivity(), ActivityEvent.DESTROY).subscribe(httpRxObserver);
    }
}
