/*
 * Edits the user profile and uploads a new head shot. getUserInfo and settingUserInfo are plain
 * request-and-report calls. uploadImg first fetches OSS credentials and builds a YJOssClient from
 * them into the shared ossClient and ossCreadentialInfo fields. uploadToOss then puts the image
 * with a server callback request attached. Network calls are bound to the activity with
 * ActivityEvent.DESTROY, while the OSS upload reports through its own callback.
 */
package com.vallania.yjsj.presenter;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.vallania.yjsj.UserSettingActivity;
import com.vallania.yjsj.base.BasePresenter;
import com.vallania.yjsj.bean.OssCreadentialInfo;
import com.vallania.yjsj.bean.UpdateUserInfo;
import com.vallania.yjsj.bean.UserInfo;
import com.vallania.yjsj.network.Api.ApiUtils;
import com.vallania.yjsj.network.cmd.GetUserInfoCmd;
import com.vallania.yjsj.network.cmd.SetUserInfoCmd;
import com.vallania.yjsj.network.exception.ApiException;
import com.vallania.yjsj.network.observer.HttpRxObservable;
import com.vallania.yjsj.network.observer.HttpRxObserver;
import com.vallania.yjsj.network.uitl.YJOssClient;
import com.vallania.yjsj.view.IUserSettingView;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.UUID;

public class UserSettingPresent extends BasePresenter<IUserSettingView, UserSettingActivity> {


    /**
     * Replaced on each successful credential fetch. uploadToOss reads the bucket name, the
     * callback settings and the OSS instance from it, so it is null until the first uploadImg
     * succeeds.
     */
    private YJOssClient ossClient;
    /**
     * The last credentials returned by getCredential; they are read only to construct ossClient.
     */
    private OssCreadentialInfo ossCreadentialInfo;

    public UserSettingPresent(IUserSettingView view, UserSettingActivity activity) {
        super(view, activity);
        mcontext = activity;
    }

    /**
     * The activity, used both for the user API and for building the OSS client.
     */
    private Context mcontext;




    /**
     * 获取用户信息
     */
    public void getUserInfo(int type){
        HttpRxObserver httpRxObserver=new HttpRxObserver() {
            @Override
            protected void onStart(Disposable d) {

            }

            @Override
            protected void onError(ApiException e) {
                getView().showToast(e.getMsg());
            }

            @Override
            protected void onSuccess(Object response) {
                // The stored copy is the response reduced to the fields UserInfo declares, and it
                // is written before the view is told.
                UserInfo userInfo=gson.fromJson(response.toString(),UserInfo.class);
                preferencesService.saveUserInfo(gson.toJson(userInfo));
                getView().getUserInfoSuccess(type);
            }
        };

        HttpRxObservable.getObservable(ApiUtils.getUserApi(mcontext).getUserinfo(new GetUserInfoCmd(preferencesService.getToken()).getRequestBody()),
                getActivity(),ActivityEvent.DESTROY).subscribe(httpRxObserver);

    }

    /**
     * 修改用户信息
     */

    public void settingUserInfo(final UserInfo userInfo, UpdateUserInfo updateUserInfo){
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
                // The local profile is replaced only after the server accepts the change, and the
                // response body is ignored. On error, preferences keep the old profile.
                preferencesService.saveUserInfo(new Gson().toJson(userInfo));
                getView().settingSuccess();
            }


        };
        HttpRxObservable.getObservable(ApiUtils.getUserApi(mcontext).setUserinfo(new SetUserInfoCmd(updateUserInfo).getRequestBody()),
                getActivity(), ActivityEvent.DESTROY).subscribe(httpRxObserver);

    }

    /**
     * 上传头像
     */

    public void uploadImg(final ImageView imgview, final String imagePath){
        // Upload runs in two steps: fetch OSS credentials, then put the file. uploadToOss must run
        // only after ossClient is built from the new credentials, because it reads the bucket and
        // callback settings from it.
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
                ossCreadentialInfo = new Gson().fromJson(response.toString(), OssCreadentialInfo.class);
                ossClient = new YJOssClient(mcontext, ossCreadentialInfo);
                uploadToOss(imgview,imagePath);
            }
        };
        // getCredential takes no request body, unlike the other calls here.
        HttpRxObservable.getObservable(ApiUtils.getUserApi(mcontext).getCredential(),getActivity(),ActivityEvent.DESTROY)
                .subscribe(httpRxObserver);
    }

    private void uploadToOss(final ImageView imgview, final String imagesPath) {
        // imagesPath must name a local file. Only its name goes into the object key, while the
        // upload reads the content from the path.
        File file = new File(imagesPath);

        // The object key is HEADPATH, a random folder and the file's own name, so two files with the
        // same name keep their own keys.
        PutObjectRequest put = new PutObjectRequest(ossClient.getPublicBucketname(), YJOssClient.HEADPATH + UUID.randomUUID() + "/" + file.getName(),
                imagesPath);

        ObjectMetadata metadata = new ObjectMetadata();
        put.setMetadata(metadata);
        put.setCallbackParam(new HashMap<String, String>() {
            {
                // Callback URL, host and body type come from the freshly built client, so OSS
                // posts its upload notice to the server those credentials name.
                put("callbackUrl", ossClient.getCallbackURL());
                put("callbackHost", ossClient.getCallbackHost());
                put("callbackBodyType", ossClient.getCallbackBodyType());
                // In this template, ${x:token} and ${x:type} are filled from the callback
                // variables set below. The rest (etag, object, bucket, mimeType, size and the
                // imageInfo format, width and height) are filled by OSS, so the server learns who
                // uploaded which object and its image size.
                put("callbackBody",
                        "{\"token\":${x:token},\"type\":${x:type},\"format\":${imageInfo.format},\"width\":${imageInfo.width},\"height\":${imageInfo.height},\"etag\":${etag},\"object\":${object},\"bucket\":${bucket},\"mimeType\":${mimeType},\"size\":${size}}");
            }
        });
        put.setCallbackVars(new HashMap<String, String>() {
            {
                // The x: prefix marks custom callback variables. HEAD_SHOT tags the upload kind,
                // and the stored token identifies the user to the callback server.
                put("x:type", "HEAD_SHOT");
                put("x:token",preferencesService.getToken());
            }
        });
        // asyncPutObject returns at once and its callbacks do not run on the main thread, so
        // success and failure switch to the UI thread before touching the view.
        ossClient.getOss().asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("PutObject", "UploadSuccess");

                // ETag and RequestId are only logged; the view receives the original ImageView and
                // local path, not anything from the result.
                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().uploadHeadImgSuccess(imgview, imagesPath);
                    }
                });

            }

            @Override
            public void onFailure(final PutObjectRequest request, ClientException clientExcepion,
                                  ServiceException serviceException) {
                // The view is told of the failure before the errors are logged. Either exception
                // may be null, depending on whether the request failed locally or in the service's
                // reply.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().uploadImdFaild();
                    }
                });
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });
    }
}
