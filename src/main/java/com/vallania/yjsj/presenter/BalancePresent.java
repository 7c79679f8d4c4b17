/*
 * Presenter for the wallet screen with four requests: wallet info, bound bank cards, a real-name
 * verification token, and a check of that verification. Each builds an HttpRxObserver for the
 * view, sends a command body through the user API, binds the call to the activity's DESTROY event
 * and subscribes to start it. The verification pair fits together: getCitizenToken gives the view
 * a ticket id, and getCitizenState takes a ticket id and, on success, writes the verified name and
 * ID number into the stored user info.
 */
package com.vallania.yjsj.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.vallania.yjsj.BalanceActivity;
import com.vallania.yjsj.base.BasePresenter;
import com.vallania.yjsj.bean.Citizen;
import com.vallania.yjsj.bean.UserInfo;
import com.vallania.yjsj.bean.WalletInfo;
import com.vallania.yjsj.network.Api.ApiUtils;
import com.vallania.yjsj.network.cmd.CheckCitizenStateCmd;
import com.vallania.yjsj.network.cmd.GetBankCardListCmd;
import com.vallania.yjsj.network.cmd.GetCitizenTokenCmd;
import com.vallania.yjsj.network.cmd.GetWalletInfoCmd;
import com.vallania.yjsj.network.exception.ApiException;
import com.vallania.yjsj.network.observer.HttpRxObservable;
import com.vallania.yjsj.network.observer.HttpRxObserver;
import com.vallania.yjsj.utils.ExamineStatues;
import com.vallania.yjsj.view.IWalletView;

import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

public class BalancePresent extends BasePresenter<IWalletView, BalanceActivity> {
    private Context mcontext;

    public BalancePresent(IWalletView mview, BalanceActivity mcontext) {
        super(mview, mcontext);
        this.mcontext = mcontext;
    }

    /**
     * 获取钱包信息
     */
    public void getWallerInfo() {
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
                // The response string is mapped onto WalletInfo by field name.
                WalletInfo walletInfo = new Gson().fromJson(response.toString(), WalletInfo.class);
                getView().getWalleInfoSuccess(walletInfo);
            }
        };

        HttpRxObservable.getObservable(ApiUtils.getUserApi(mcontext)
                .getWalletInfo(new GetWalletInfoCmd().getRequestBody()),
                getActivity(), ActivityEvent.DESTROY)
                .subscribe(httpRxObserver);
    }

    /**
     * 获取绑定的银行卡列表
     */
    public void getBankCardList() {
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
                // The card list is passed on as its raw JSON string; parsing is left to the view.
                getView().getBankCardListSuccess(response.toString());
            }
        };

        HttpRxObservable.getObservable(ApiUtils.getUserApi(mcontext)
                .getBankCardList(new GetBankCardListCmd().getRequestBody()),
                getActivity(), ActivityEvent.DESTROY)
                .subscribe(httpRxObserver);
    }

    /**
     * 获取实名认证授权令牌
     */
    public void getCitizenToken() {
        HttpRxObserver httpRxObserver = new HttpRxObserver() {
            @Override
            protected void onStart(Disposable d) {
                getView().showLoading();
            }

            @Override
            protected void onError(ApiException e) {
                getView().getCitizenFial(e.getMsg());
            }

            @Override
            protected void onSuccess(Object response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    // All three keys must be present with the right types; a missing key or a
                    // non-integer durationSeconds raises JSONException, which becomes a toast and
                    // skips getCitizenSuccess.
                    getView().getCitizenSuccess(jsonObject.getString("token"), jsonObject.getInt("durationSeconds"), jsonObject.getString("ticketId"));
                } catch (JSONException e) {
                    getView().showToast(e.getMessage());
                }

            }
        };

        HttpRxObservable.getObservable(ApiUtils.getUserApi(mcontext)
                .getCitizenToken(new GetCitizenTokenCmd().getRequestBody()),
                getActivity(), ActivityEvent.DESTROY)
                .subscribe(httpRxObserver);
    }

    /**
     * 核对实名认证状态
     */
    public void getCitizenState(String ticketId) {
        HttpRxObserver httpRxObserver = new HttpRxObserver() {
            @Override
            protected void onStart(Disposable d) {
                getView().showLoading();
            }

            @Override
            protected void onError(ApiException e) {
                // The error message is not passed on; the view only learns that the check failed.
                getView().checkCitizenFial();
            }

            @Override
            protected void onSuccess(Object response) {
                try {
                    // Every read that can throw JSONException happens before saveUserInfo, so a
                    // missing name or idCardNum leaves the stored user info unchanged.
                    JSONObject jsonObject = new JSONObject(response.toString());
                    //保存实名详情
                    UserInfo userInfo = gson.fromJson(preferencesService.getUserInfo(), UserInfo.class);
                    // Marks the user as verified in the copy read from preferences; nothing is
                    // stored until saveUserInfo below.
                    userInfo.setCitizenStatus(ExamineStatues.VALID);
                    Citizen citizen = new Citizen();
                    citizen.setName(jsonObject.getString("name"));
                    citizen.setIdCardNum(jsonObject.getString("idCardNum"));
                    userInfo.setCitizen(citizen);

                    // Writes the whole updated user object back as JSON before the view is
                    // notified.
                    preferencesService.saveUserInfo(gson.toJson(userInfo));
                    getView().checkCitizenSuccess();
                } catch (JSONException e) {
                    getView().showToast(e.getMessage());
                }

            }
        };

        // ticketId goes unchanged into CheckCitizenStateCmd.
        HttpRxObservable.getObservable(ApiUtils.getUserApi(mcontext)
                .checkCitizenToken(new CheckCitizenStateCmd(ticketId).getRequestBody()),
                getActivity(), ActivityEvent.DESTROY)
                .subscribe(httpRxObserver);
    }
}
