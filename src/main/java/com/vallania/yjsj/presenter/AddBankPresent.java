/*
 * Presenter for the add-bank-card screen that sends three user API requests: bind a card, fetch
 * app configuration, and request a card SMS code. Each method follows the same pattern: build an
 * HttpRxObserver whose callbacks report to the view, build the request body from a command object,
 * wrap the call with HttpRxObservable so it is tied to the activity's DESTROY event, then
 * subscribe, which is what starts the request. Responses arrive as Objects and are read through
 * toString().
 */
package com.vallania.yjsj.presenter;

import android.content.Context;
import android.util.Log;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.vallania.yjsj.AddBankCardActivity;
import com.vallania.yjsj.base.BankCardInfo;
import com.vallania.yjsj.base.BasePresenter;
import com.vallania.yjsj.bean.BindBankCardInfo;
import com.vallania.yjsj.network.Api.ApiUtils;
import com.vallania.yjsj.network.cmd.BindBankCardCmd;
import com.vallania.yjsj.network.cmd.GetCarTypeCmd;
import com.vallania.yjsj.network.cmd.GetLogonCodeCmd;
import com.vallania.yjsj.network.exception.ApiException;
import com.vallania.yjsj.network.observer.HttpRxObservable;
import com.vallania.yjsj.network.observer.HttpRxObserver;
import com.vallania.yjsj.view.IAddBankCardView;

import io.reactivex.disposables.Disposable;

public class AddBankPresent extends BasePresenter<IAddBankCardView, AddBankCardActivity> {
    private Context mcontext;

    /**
     * Keeps the activity as a plain Context for ApiUtils.getUserApi; the base class receives it as
     * the typed activity.
     */
    public AddBankPresent(IAddBankCardView mview, AddBankCardActivity mcontext) {
        super(mview, mcontext);
        this.mcontext = mcontext;
    }

    public void addBankCard(BindBankCardInfo bankCardInfo) {
        HttpRxObserver httpRxObserver = new HttpRxObserver() {
            @Override
            protected void onStart(Disposable d) {
                getView().showLoading();
            }

            @Override
            protected void onError(ApiException e) {
                getView().addBankFail(e.getCode(), e.getMsg());
            }

            @Override
            protected void onSuccess(Object response) {
                // The success payload's string form is parsed as a BankCardInfo; this local
                // shadows the BindBankCardInfo parameter of the same name.
                BankCardInfo bankCardInfo = gson.fromJson(response.toString(), BankCardInfo.class);
                getView().addBankSuccess(bankCardInfo);
            }
        };

        HttpRxObservable.getObservable(ApiUtils.getUserApi(mcontext)
                .bindBankCard(new BindBankCardCmd(bankCardInfo).getRequestBody()),
                getActivity(), ActivityEvent.DESTROY)
                .subscribe(httpRxObserver);
    }

    /**
     * 获取配置常量
     */
    public void getAppConfig() {
        HttpRxObserver httpRxObserver = new HttpRxObserver() {
            @Override
            protected void onStart(Disposable d) {
                getView().showLoading();
            }

            @Override
            protected void onError(ApiException e) {
                // Failure is only logged under the tag error; the view gets no callback.
                Log.e("error", e.getMsg());
            }

            @Override
            protected void onSuccess(Object response) {
                // The raw configuration string is stored first, so it is already saved when
                // getConfigSuccess runs.
                preferencesService.saveAppConfig(response.toString());
                getView().getConfigSuccess();
            }
        };

        HttpRxObservable.getObservable(ApiUtils.getUserApi(mcontext)
                .getAppConfig(new GetCarTypeCmd().getRequestBody()),
                getActivity(), ActivityEvent.DESTROY)
                .subscribe(httpRxObserver);
    }

    /**
     * 获取验证码
     */
    public void getCode(String mobile) {
        // No loading indicator is shown for this request, and the success body is ignored; only
        // failure reaches the view.
        HttpRxObserver httpRxObserver = new HttpRxObserver() {
            @Override
            protected void onStart(Disposable d) {

            }

            @Override
            protected void onError(ApiException e) {
                getView().getCodeFail(e.getMsg());
            }

            @Override
            protected void onSuccess(Object response) {
            }
        };

        HttpRxObservable.getObservable(ApiUtils.getUserApi(mcontext)
                .getCardSmsCode(new GetLogonCodeCmd(mobile).getRequestBody()),
                getActivity(), ActivityEvent.DESTROY)
                .subscribe(httpRxObserver);
    }
}
