/*
 * Presenter for the promotion screen. getPromotion() posts a GetPromotionCmd through the user API,
 * shows loading when the request starts, shows the error message on failure and, on success,
 * passes the invitation code, count and URL from the response to the view. The request is dropped
 * when the activity is destroyed.
 */
package com.vallania.yjsj.presenter;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.vallania.yjsj.MePromotionActivity;
import com.vallania.yjsj.base.BasePresenter;
import com.vallania.yjsj.network.Api.ApiUtils;
import com.vallania.yjsj.network.cmd.GetPromotionCmd;
import com.vallania.yjsj.network.exception.ApiException;
import com.vallania.yjsj.network.observer.HttpRxObservable;
import com.vallania.yjsj.network.observer.HttpRxObserver;
import com.vallania.yjsj.view.IMePromotionView;

import io.reactivex.disposables.Disposable;

/**
 * Presenter for the promotion (invite QR code) screen.
 */
public class MePromotionPresent extends BasePresenter<IMePromotionView, MePromotionActivity> {
    /**
     * This is the same activity passed to the base class. It is used only to get the user API.
     */
    private Context mcontext;

    public MePromotionPresent(IMePromotionView mview, MePromotionActivity mcontext) {
        super(mview, mcontext);
        this.mcontext = mcontext;
    }

    /**
     * 获取推广二维码. The response keys are the names of the view callback's arguments.
     */
    public void getPromotion() {
        // The observer is raw, so onSuccess receives an Object, which is the JSON string produced
        // by the common pipeline.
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
                // All three keys must be present. get() returns null for a missing key, and the
                // next call on it would throw.
                JsonObject json = new JsonParser().parse(response.toString()).getAsJsonObject();
                getView().getPromotionSuccess(json.get("invitation_code").getAsString(),
                        json.get("invitation_num").getAsInt(), json.get("invitation_url").getAsString());
            }
        };

        // Binding to DESTROY ends the request when the activity is destroyed, so no callback
        // reaches a view that is gone.
        HttpRxObservable.getObservable(ApiUtils.getUserApi(mcontext)
                .getPromotion(new GetPromotionCmd().getRequestBody()),
                getActivity(), ActivityEvent.DESTROY)
                .subscribe(httpRxObserver);
    }
}
