/*
 * Loads system messages one page at a time and turns the JSON array reply into SysMsgListItemInfo
 * objects for the view. It then marks messages read on the server. The mark-read call starts only
 * after a page has been handed to the view, and its result is only logged, so a failed mark leaves
 * the list as it is. Errors from the page load go to getMsgListFial with the whole ApiException.
 */
package com.vallania.yjsj.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.vallania.yjsj.SystemMsgActivity;
import com.vallania.yjsj.base.BasePresenter;
import com.vallania.yjsj.bean.SysMsgListItemInfo;
import com.vallania.yjsj.network.Api.ApiUtils;
import com.vallania.yjsj.network.cmd.GetSysMsgListCmd;
import com.vallania.yjsj.network.cmd.ReadUserMsgCmd;
import com.vallania.yjsj.network.exception.ApiException;
import com.vallania.yjsj.network.observer.HttpRxObservable;
import com.vallania.yjsj.network.observer.HttpRxObserver;
import com.vallania.yjsj.view.ISystemMsgView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the system message list on SystemMsgActivity.
 */
public class SystemMsgPresent extends BasePresenter<ISystemMsgView, SystemMsgActivity> {
    /**
     * The Context handed to ApiUtils.getUserApi for both requests.
     */
    private Context mcontext;

    public SystemMsgPresent(ISystemMsgView mview, SystemMsgActivity mcontext) {
        super(mview, mcontext);
        this.mcontext = mcontext;
    }

    /**
     * Loads one page of system messages; once a page is shown, the messages are marked read.
     */
    public void getSystemMsg(int page) {
        HttpRxObserver httpRxObserver = new HttpRxObserver() {
            // onStart is empty, so page loads show no loading indicator from here.
            @Override
            protected void onStart(Disposable d) {

            }

            @Override
            protected void onError(ApiException e) {
                getView().getMsgListFial(e);
            }

            @Override
            protected void onSuccess(Object response) {
                List<SysMsgListItemInfo> itemList = new ArrayList<>();
                // The reply must be a JSON array. An empty array gives an empty list, which still
                // goes to the view and still triggers readMsg.
                JsonArray arrays = new JsonParser().parse(response.toString()).getAsJsonArray();
                for (JsonElement element : arrays) {
                    // gson is the inherited field, not a new Gson built per call as in the other
                    // presenters.
                    itemList.add(gson.fromJson(element, SysMsgListItemInfo.class));
                }
                getView().getMsgListSuccess(itemList);
                // readMsg takes no arguments and builds its body from ReadUserMsgCmd alone, so
                // nothing from this page is sent with it.
                readMsg();
            }
        };
        HttpRxObservable.getObservable(ApiUtils.getUserApi(mcontext)
                .getSystemMsgList(new GetSysMsgListCmd(page).getRequestBody()), getActivity(), ActivityEvent.DESTROY)
                .subscribe(httpRxObserver);
    }

    /**
     * 设置消息为已读状态
     */
    private void readMsg() {
        HttpRxObserver httpRxObserver = new HttpRxObserver() {
            @Override
            protected void onStart(Disposable d) {

            }

            @Override
            protected void onError(ApiException e) {
                // A mark-read failure is only logged; the view is never told.
                Log.e("error", e.getMsg());
            }

            @Override
            protected void onSuccess(Object response) {
            }
        };
        HttpRxObservable.getObservable(ApiUtils.getUserApi(mcontext)
                .readMsg(new ReadUserMsgCmd().getRequestBody()), getActivity(), ActivityEvent.DESTROY)
                .subscribe(httpRxObserver);
    }
}
