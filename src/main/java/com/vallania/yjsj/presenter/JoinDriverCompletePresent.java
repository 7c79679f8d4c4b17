/*
 * Refreshes the saved user profile for the driver completion screen. getUserInfo sends the stored
 * token to the user API and, when the reply arrives, writes it back through preferencesService as
 * JSON. Start and error callbacks are empty, so a failed refresh leaves the old saved profile as
 * it was.
 */
package com.vallania.yjsj.presenter;

import android.content.Context;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.vallania.yjsj.JoinDriverActivity;
import com.vallania.yjsj.base.BasePresenter;
import com.vallania.yjsj.base.IBaseView;
import com.vallania.yjsj.bean.UserInfo;
import com.vallania.yjsj.network.Api.ApiUtils;
import com.vallania.yjsj.network.cmd.GetUserInfoCmd;
import com.vallania.yjsj.network.exception.ApiException;
import com.vallania.yjsj.network.observer.HttpRxObservable;
import com.vallania.yjsj.network.observer.HttpRxObserver;

import io.reactivex.disposables.Disposable;

/**
 * 说明:加入司机完成页面
 * <p>
 */
public class JoinDriverCompletePresent extends BasePresenter<IBaseView, JoinDriverActivity> {
    /**
     * The activity, kept as a Context for ApiUtils.getUserApi.
     */
    Context mContext;

    public JoinDriverCompletePresent(IBaseView view, JoinDriverActivity activity) {
        super(view, activity);
        mContext = activity;
    }

    public void getUserInfo() {
        HttpRxObserver httpRxObserver = new HttpRxObserver() {
            @Override
            protected void onStart(Disposable d) {

            }

            @Override
            protected void onError(ApiException e) {

            }

            @Override
            protected void onSuccess(Object response) {
                // The reply is parsed into UserInfo and serialized again, so fields UserInfo does
                // not declare are dropped before saving.
                UserInfo userinfo = gson.fromJson(response.toString(), UserInfo.class);
                preferencesService.saveUserInfo(gson.toJson(userinfo));

            }
        };
        // preferencesService.getToken() is read when this line runs, so the token must be saved
        // before the call.
        HttpRxObservable.getObservable(ApiUtils.getUserApi(mContext).getUserinfo(new GetUserInfoCmd(preferencesService.getToken()).getRequestBody()), getActivity(), ActivityEvent.DESTROY).subscribe(httpRxObserver);

    }


}
