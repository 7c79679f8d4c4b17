/*
 * Loads one page of comments for the user main page and runs a two-step identity check.
 * getCitizenToken asks the server for a token, a validity in seconds and a ticketId, and
 * getCitizenState later sends a ticketId back to learn the result. Each request wraps a command's
 * request body in a user-API call, hands it to HttpRxObservable with the activity and
 * ActivityEvent.DESTROY, and subscribes an HttpRxObserver whose callbacks report to the view. Only
 * a passed check writes anything: it rewrites the user info kept in preferences.
 */
package com.vallania.yjsj.presenter;

import android.content.Context;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.vallania.yjsj.UserMainPageActivity;
import com.vallania.yjsj.base.BasePresenter;
import com.vallania.yjsj.bean.Citizen;
import com.vallania.yjsj.bean.UserInfo;
import com.vallania.yjsj.bean.UserMainPageInfo;
import com.vallania.yjsj.network.Api.ApiUtils;
import com.vallania.yjsj.network.cmd.CheckCitizenStateCmd;
import com.vallania.yjsj.network.cmd.CommentListCmd;
import com.vallania.yjsj.network.cmd.GetCitizenTokenCmd;
import com.vallania.yjsj.network.exception.ApiException;
import com.vallania.yjsj.network.observer.HttpRxObservable;
import com.vallania.yjsj.network.observer.HttpRxObserver;
import com.vallania.yjsj.utils.ExamineStatues;
import com.vallania.yjsj.view.IUserMainPageView;

import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

public class UserMainPagePresent extends BasePresenter<IUserMainPageView,UserMainPageActivity> {

    public UserMainPagePresent(IUserMainPageView view, UserMainPageActivity activity) {
        super(view, activity);
        mContext=activity;
    }
    /**
     * The activity given to the constructor, kept only so each request can obtain the user API
     * from ApiUtils.
     */
    Context mContext;

    /**
     * page goes unchanged into CommentListCmd. onStart is empty, so unlike the identity calls no
     * loading indicator is shown while a page loads.
     */
    public void getCommentList(int page){
        HttpRxObserver httpRxObserver=new HttpRxObserver() {
            @Override
            protected void onStart(Disposable d ) {

            }

            @Override
            protected void onError(ApiException e) {
                getView().showToast(e.getMsg());
            }

            @Override
            protected void onSuccess(Object response) {
                // The whole response is mapped onto UserMainPageInfo with gson, and fields that
                // class does not declare are dropped before the view sees them.
                UserMainPageInfo info=gson.fromJson(response.toString(),UserMainPageInfo.class);
                getView().getCommentListSuccess(info);
            }


        };
        // Every request in this presenter passes ActivityEvent.DESTROY, the RxLifecycle event for
        // the activity's destruction, as the lifecycle bound for the subscription.
        HttpRxObservable.getObservable(ApiUtils.getUserApi(mContext).getCommentList(new CommentListCmd(page).getRequestBody())
                ,getActivity(), ActivityEvent.DESTROY).subscribe(httpRxObserver);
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
                getView().getCitizenFial(e.getMsg());
            }

            @Override
            protected void onSuccess(Object response) {
                try {
                    // Example: a body with token T, durationSeconds 600 and ticketId K leads to
                    // getCitizenSuccess(T, 600, K). If any key is missing or durationSeconds is
                    // not a number, getString or getInt throws, and the view gets only a toast.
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
                getActivity(),ActivityEvent.DESTROY).subscribe(httpRxObserver);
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
                // A failed check gives the view no message, while a failed token request passes
                // e.getMsg() on.
                getView().checkCitizenFial();
            }

            @Override
            protected void onSuccess(Object response) {
                try {
                    JSONObject jsonObject=new JSONObject(response.toString());
                    // Starts from the user info already saved in preferences rather than a fresh
                    // server copy, marks it VALID and attaches the verified name and ID card
                    // number.
                    UserInfo userInfo=gson.fromJson(preferencesService.getUserInfo(),UserInfo.class);
                    userInfo.setCitizenStatus(ExamineStatues.VALID);
                    Citizen citizen=new Citizen();
                    citizen.setName(jsonObject.getString("name"));
                    citizen.setIdCardNum(jsonObject.getString("idCardNum"));
                    userInfo.setCitizen(citizen);
                    // Saving comes after every step that can throw, so a response missing name or
                    // idCardNum leaves the stored info untouched. The view is told only once the
                    // new copy is saved.
                    preferencesService.saveUserInfo(gson.toJson(userInfo));
                    getView().checkCitizenSuccess();
                } catch (JSONException e) {
                    getView().showToast(e.getMessage());
                }

            }
        };
        HttpRxObservable.getObservable(ApiUtils.getUserApi(mContext).checkCitizenToken(new CheckCitizenStateCmd(ticketId).getRequestBody()),
                getActivity(),ActivityEvent.DESTROY).subscribe(httpRxObserver);
    }
}
