/*
 * Fetches the signed-in user's pictures. getUserPic builds a request body from the token in
 * preferences and sends it through the user API. Its observer shows loading on start and toasts
 * the ApiException message on failure. On success it parses the reply into UserPicInfo and hands
 * it to the view. gson and preferencesService are inherited from BasePresenter.
 */
package com.vallania.yjsj.presenter;

import android.content.Context;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.vallania.yjsj.JoinDriverSuccessActivity;
import com.vallania.yjsj.base.BasePresenter;
import com.vallania.yjsj.base.UserPicInfo;
import com.vallania.yjsj.network.Api.ApiUtils;
import com.vallania.yjsj.network.cmd.UserPicCmd;
import com.vallania.yjsj.network.exception.ApiException;
import com.vallania.yjsj.network.observer.HttpRxObservable;
import com.vallania.yjsj.network.observer.HttpRxObserver;
import com.vallania.yjsj.view.mJoinDriverSuccessView;

import io.reactivex.disposables.Disposable;

public class JoinDriverSuccessPresent extends BasePresenter<mJoinDriverSuccessView, JoinDriverSuccessActivity> {
    /**
     * The activity passed to super, used as the Context for ApiUtils.getUserApi.
     */
    Context mContext;

    public JoinDriverSuccessPresent(mJoinDriverSuccessView view, JoinDriverSuccessActivity activity) {
        super(view, activity);
        mContext = activity;

    }

    public void getUserPic() {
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
                // response.toString() must be JSON text whose fields match UserPicInfo; the parsed
                // object goes straight to the view and is not stored.
                UserPicInfo pics = gson.fromJson(response.toString(), UserPicInfo.class);
                getView().getImageSuccess(pics);
            }
        };

        // This request is tied to ActivityEvent.PAUSE, where most requests in these presenters use
        // DESTROY.
        HttpRxObservable.getObservable(ApiUtils.getUserApi(mContext)
                .getUserPic(new UserPicCmd(preferencesService.getToken()).getRequestBody()), getActivity(), ActivityEvent.PAUSE)
                .subscribe(httpRxObserver);

    }
}
