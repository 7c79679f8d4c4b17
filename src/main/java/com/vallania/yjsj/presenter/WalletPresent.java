/*
 * Drives the wallet screen: it loads wallet info and runs a two-step identity check.
 * getCitizenToken yields a token, a validity in seconds and a ticketId, and getCitizenState sends
 * a ticketId to learn the outcome. Every call wraps a command body in a user-API request, passes
 * it with the activity and ActivityEvent.DESTROY to HttpRxObservable, and subscribes an
 * HttpRxObserver that reports to the view. A passed check marks the stored user info VALID and
 * stores the verified name and ID card number.
 */
package com.vallania.yjsj.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.vallania.yjsj.WalletActivity;
import com.vallania.yjsj.base.BasePresenter;
import com.vallania.yjsj.bean.Citizen;
import com.vallania.yjsj.bean.UserInfo;
import com.vallania.yjsj.bean.WalletInfo;
import com.vallania.yjsj.network.Api.ApiUtils;
import com.vallania.yjsj.network.cmd.CheckCitizenStateCmd;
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

public class WalletPresent extends BasePresenter<IWalletView,WalletActivity> {

    public WalletPresent(IWalletView view, WalletActivity activity) {
        super(view, activity);
        mContext = activity;
    }
    /**
     * The activity given to the constructor, used only to obtain the user API for each request.
     */
    private Context mContext;

    /**
     * 获取我的钱包信息
     */

    public void getWallerInfo(){
        HttpRxObserver httpRxObserver=new HttpRxObserver() {
            @Override
            protected void onStart(Disposable d ) {
                getView().showLoading();
            }

            @Override
            protected void onError(ApiException e) {
                getView().showToast(e.getMsg());
            }

            @Override
            protected void onSuccess(Object response) {
                // The response is mapped with a new Gson on each call, keeping only the fields
                // WalletInfo declares.
                WalletInfo walletInfo=new Gson().fromJson(response.toString(),WalletInfo.class);
                getView().getWalleInfoSuccess(walletInfo);
            }


        };

        HttpRxObservable.getObservable(ApiUtils.getUserApi(mContext).getWalletInfo(new GetWalletInfoCmd().getRequestBody()),
                getActivity(), ActivityEvent.DESTROY).subscribe(httpRxObserver);
    }

    /**
     * 获取身份认证的token
     */
    public void getCitizenToken(){

        HttpRxObserver httpRxObserver=new HttpRxObserver() {
            @Override
            protected void onStart(Disposable d) {
                getView().showLoading();
            }

            @Override
            protected void onError(ApiException e) {
                // A failed token request passes the server message to the view, while a failed
                // state check further down passes none.
                getView().getCitizenFial(e.getMsg());
            }

            @Override
            protected void onSuccess(Object response) {
                try {
                    // Example: a body with token T, durationSeconds 600 and ticketId K leads to
                    // getCitizenSuccess(T, 600, K). A missing key or a non-numeric durationSeconds
                    // throws JSONException, and the view gets only a toast.
                    JSONObject jsonObject=new JSONObject(response.toString());
                    getView().getCitizenSuccess(jsonObject.getString("token"),
                            jsonObject.getInt("durationSeconds"),
                            jsonObject.getString("ticketId"));
                } catch (JSONException e) {
                    getView().showToast(e.getMessage());
                }
            }
        };
        HttpRxObservable.getObservable(ApiUtils.getUserApi(mContext).getCitizenToken(new GetCitizenTokenCmd().getRequestBody()),
                getActivity(), ActivityEvent.DESTROY).subscribe(httpRxObserver);
    }

    /**
     * 拿到ticId请求接口获取认证状态
     * @param ticketId
     */
    public void getCitizenState(String ticketId){

        HttpRxObserver httpRxObserver=new HttpRxObserver() {
            @Override
            protected void onStart(Disposable d) {
                getView().showLoading();
            }

            @Override
            protected void onError(ApiException e) {
                getView().checkCitizenFial();
            }

            @Override
            protected void onSuccess(Object response) {
                try {
                    JSONObject jsonObject=new JSONObject(response.toString());
                    // Works on the user info already saved in preferences, not a fresh server
                    // copy, and overwrites its status and citizen details with the verified
                    // values.
                    UserInfo userInfo=gson.fromJson(preferencesService.getUserInfo(),UserInfo.class);
                    userInfo.setCitizenStatus(ExamineStatues.VALID);
                    Citizen citizen=new Citizen();
                    citizen.setName(jsonObject.getString("name"));
                    citizen.setIdCardNum(jsonObject.getString("idCardNum"));
                    userInfo.setCitizen(citizen);
                    // Saving follows every step that can throw, so a response lacking name or
                    // idCardNum leaves preferences unchanged. checkCitizenSuccess fires only after
                    // the updated info is stored.
                    preferencesService.saveUserInfo(gson.toJson(userInfo));
                    getView().checkCitizenSuccess();
                } catch (JSONException e) {
                    getView().showToast(e.getMessage());
                }

            }
        };
        HttpRxObservable.getObservable(ApiUtils.getUserApi(mContext).checkCitizenToken(new CheckCitizenStateCmd(ticketId).getRequestBody()),
                getActivity(), ActivityEvent.DESTROY).subscribe(httpRxObserver);
    }
}
