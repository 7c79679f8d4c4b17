/*
 * Sends the user's feedback text to the user API and tells the view when it is accepted. A failure
 * shows the server message as a toast, and the request is tied to the activity's DESTROY event.
 */
package com.vallania.yjsj.presenter;

import android.content.Context;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.vallania.yjsj.FeedbackActivity;
import com.vallania.yjsj.base.BasePresenter;
import com.vallania.yjsj.network.Api.ApiUtils;
import com.vallania.yjsj.network.cmd.FeedbackCmd;
import com.vallania.yjsj.network.exception.ApiException;
import com.vallania.yjsj.network.observer.HttpRxObservable;
import com.vallania.yjsj.network.observer.HttpRxObserver;
import com.vallania.yjsj.view.IFeedbackView;

import io.reactivex.disposables.Disposable;

public class FeedbackPresent extends BasePresenter<IFeedbackView, FeedbackActivity> {
    /**
     * Held as a plain Context only for ApiUtils.getUserApi.
     */
    private Context mContext;

    public FeedbackPresent(IFeedbackView feedbackView, FeedbackActivity activity) {
        super(feedbackView, activity);
        mContext = activity;
    }

    public void feedback(String comments) {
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
                getView().onFeedBackSuccess();
            }
        };

        // The comments are always sent together with the fixed second argument DRIVER in the
        // FeedbackCmd body.
        HttpRxObservable.getObservable(ApiUtils.getUserApi(mContext).feedback(new FeedbackCmd(comments, "DRIVER").getRequestBody()),
                getActivity(), ActivityEvent.DESTROY).subscribe(httpRxObserver);
    }
}
