/*
 * Loads one page of balance records and hands them to the view as a list. The observer shows
 * loading on start, passes the ApiException to the view on failure, and on success turns the JSON
 * array response into BalanceListInfo objects with the inherited gson. The request is bound to the
 * activity's DESTROY event and starts on subscribe.
 */
package com.vallania.yjsj.presenter;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.vallania.yjsj.BalanceInfoListActivity;
import com.vallania.yjsj.base.BasePresenter;
import com.vallania.yjsj.bean.BalanceListInfo;
import com.vallania.yjsj.network.Api.ApiUtils;
import com.vallania.yjsj.network.cmd.GetBalanceInfoListCmd;
import com.vallania.yjsj.network.exception.ApiException;
import com.vallania.yjsj.network.observer.HttpRxObservable;
import com.vallania.yjsj.network.observer.HttpRxObserver;
import com.vallania.yjsj.view.IBalanceInfoListView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BalanceInfoListPresent extends BasePresenter<IBalanceInfoListView, BalanceInfoListActivity>{
    private Context mcontext;

    public BalanceInfoListPresent(IBalanceInfoListView mview, BalanceInfoListActivity mcontext) {
        super(mview, mcontext);
        this.mcontext = mcontext;
    }

    /**
     * page goes unchanged into GetBalanceInfoListCmd; paging rules are left to that command and
     * the server.
     */
    public void getBalanceInfoList(int page) {
        HttpRxObserver httpRxObserver = new HttpRxObserver() {
            @Override
            protected void onStart(Disposable d) {
                getView().showLoading();
            }

            @Override
            protected void onError(ApiException e) {
                getView().getBalanceInfoListError(e);
            }

            @Override
            protected void onSuccess(Object response) {
                List<BalanceListInfo> list = new ArrayList<>();
                JsonParser parser = new JsonParser();
                // The response must be a JSON array; Gson's getAsJsonArray throws
                // IllegalStateException for any other element.
                JsonArray jsonArray = parser.parse(response.toString()).getAsJsonArray();

                // Each element maps to one record in order, so [a, b] becomes a two-item list and
                // [] becomes an empty list that is still sent to the view.
                for (Iterator iterator = jsonArray.iterator(); iterator.hasNext();) {
                    JsonElement jsonElement = (JsonElement) iterator.next();
                    list.add(gson.fromJson(jsonElement, BalanceListInfo.class));
                }

                getView().getBalanceInfoListSuccess(list);
            }
        };

        HttpRxObservable.getObservable(ApiUtils.getUserApi(mcontext)
                .getBalanceInfoList(new GetBalanceInfoListCmd(page).getRequestBody()),
                getActivity(), ActivityEvent.DESTROY)
                .subscribe(httpRxObserver);
    }
}
