/*
 * Backs the "mine" screen with three independent requests: wallet info, the car-sticker upload
 * status, and a refresh of the stored user profile. Each builds a command body, passes the API
 * call with the activity and ActivityEvent.DESTROY to HttpRxObservable, and subscribes an
 * HttpRxObserver that reports to the view. Only getUserInfo writes to preferences.
 */
package com.vallania.yjsj.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.vallania.yjsj.UserMineActivity;
import com.vallania.yjsj.base.BasePresenter;
import com.vallania.yjsj.bean.UploadStickerInfo;
import com.vallania.yjsj.bean.UserInfo;
import com.vallania.yjsj.bean.WalletInfo;
import com.vallania.yjsj.network.Api.ApiUtils;
import com.vallania.yjsj.network.cmd.GetUserInfoCmd;
import com.vallania.yjsj.network.cmd.GetWalletInfoCmd;
import com.vallania.yjsj.network.cmd.IdCmd;
import com.vallania.yjsj.network.exception.ApiException;
import com.vallania.yjsj.network.observer.HttpRxObservable;
import com.vallania.yjsj.network.observer.HttpRxObserver;
import com.vallania.yjsj.view.IUserMineView;

import io.reactivex.disposables.Disposable;

public class UserMinePresent extends BasePresenter<IUserMineView,UserMineActivity> {
    public UserMinePresent(IUserMineView view, UserMineActivity activity) {
        super(view, activity);
        context=activity;
    }
    /**
     * The activity given to the constructor, used only to obtain the user API.
     */
    Context context;

    /**
     * 获取我的钱包信息
     */

    public void getWallerInfo(){
        HttpRxObserver httpRxObserver=new HttpRxObserver() {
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
                // The wallet response is mapped with a new Gson on each call and handed to the
                // view as is. Any request error becomes a toast of the server message.
                WalletInfo walletInfo=new Gson().fromJson(response.toString(),WalletInfo.class);
                getView().getWalleInfoSuccess(walletInfo);
            }


        };

        HttpRxObservable.getObservable(ApiUtils.getUserApi(context).getWalletInfo(new GetWalletInfoCmd().getRequestBody()),
                getActivity(), ActivityEvent.DESTROY).subscribe(httpRxObserver);
    }

    /**
     * 获取上传车贴信息
     */
    public void carStickerOpenStatus(){
        HttpRxObserver httpRxObserver=new HttpRxObserver() {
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
                UploadStickerInfo uploadStickerInfo=new Gson().fromJson(response.toString(),UploadStickerInfo.class);
                getView().getIsUploadStickerSuccess(uploadStickerInfo);
            }
        };

        // The sticker status is requested with an IdCmd built without arguments, so this presenter
        // chooses no id for the request.
        HttpRxObservable.getObservable(ApiUtils.getUserApi(context).carStickerOpenStatus(new IdCmd().getRequestBody()),
                getActivity(), ActivityEvent.DESTROY).subscribe(httpRxObserver);
    }

    /**
     * 重新获取用户信息
     */

    public void getUserInfo(){
        // onStart and onError are empty. No loading indicator shows, and on failure the stored
        // info stays as it was and the view gets no callback.
        HttpRxObserver httpRxObserver=new HttpRxObserver() {
            @Override
            protected void onStart(Disposable d) {

            }

            @Override
            protected void onError(ApiException e) {

            }

            @Override
            protected void onSuccess(Object response) {
                // Round-tripping through UserInfo means the saved JSON keeps only the fields
                // UserInfo declares, not the raw response. The save comes before
                // getUserInfoSuccess, so the view can read the fresh copy.
                UserInfo userInfo=gson.fromJson(response.toString(),UserInfo.class);
                preferencesService.saveUserInfo(gson.toJson(userInfo));
                getView().getUserInfoSuccess();
            }


        };
        // The request carries the token kept in preferences, so a token must already be stored.
        HttpRxObservable.getObservable(ApiUtils.getUserApi(context).
                getUserinfo(new GetUserInfoCmd(preferencesService.getToken()).getRequestBody()),getActivity(),ActivityEvent.DESTROY)
                .subscribe(httpRxObserver);
    }
}
