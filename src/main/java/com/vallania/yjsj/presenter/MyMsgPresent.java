/*
 * Loads one page of system reward messages. getSystemReward sends the page number and expects the
 * reply to be a JSON array. It converts each element to SystemRewardItemInfo, in order, and hands
 * the list to the view. Failures go to getMsgListFial with the full ApiException. No loading
 * indicator is shown.
 */
package com.vallania.yjsj.presenter;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.vallania.yjsj.MsgAccountActivity;
import com.vallania.yjsj.base.BasePresenter;
import com.vallania.yjsj.bean.SystemRewardItemInfo;
import com.vallania.yjsj.network.Api.ApiUtils;
import com.vallania.yjsj.network.cmd.GetSystemRewardListCmd;
import com.vallania.yjsj.network.exception.ApiException;
import com.vallania.yjsj.network.observer.HttpRxObservable;
import com.vallania.yjsj.network.observer.HttpRxObserver;
import com.vallania.yjsj.view.IMyMsgView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MyMsgPresent extends BasePresenter<IMyMsgView, MsgAccountActivity> {
    Context context;

    public MyMsgPresent(IMyMsgView view, MsgAccountActivity activity) {
        super(view, activity);
        context = activity;
    }

    /**
     * page is passed to GetSystemRewardListCmd unchanged, with no range check here.
     */
    public void getSystemReward(int page) {
        HttpRxObserver httpRxObserver = new HttpRxObserver() {
            @Override
            protected void onStart(Disposable d) {

            }

            @Override
            protected void onError(ApiException e) {
                getView().getMsgListFial(e);
            }

            @Override
            protected void onSuccess(Object response) {
                List<SystemRewardItemInfo> itemList = new ArrayList<>();
                // The reply must be a top-level JSON array. An empty array yields an empty list,
                // which still reaches getMsgListSuccess.
                JsonArray arrays = new JsonParser().parse(response.toString()).getAsJsonArray();
                for (JsonElement element : arrays) {
                    itemList.add(gson.fromJson(element, SystemRewardItemInfo.class));
                }
                getView().getMsgListSuccess(itemList);
            }
        };
        HttpRxObservable.getObservable(ApiUtils.getUserApi(getActivity())
                .getSystemRewardList(new GetSystemRewardListCmd(page).getRequestBody()), getActivity(), ActivityEvent.DESTROY)
                .subscribe(httpRxObserver);
    }
}
