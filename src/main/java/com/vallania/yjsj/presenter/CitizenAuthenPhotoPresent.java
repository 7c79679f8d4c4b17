/*
 * Handles identity photo uploads and the identity application for a view. An upload takes two
 * steps: uploadImg first asks the user API for storage credentials, then builds ossClient from
 * them and passes the photo to uploadToOss. uploadToOss puts the photo in the private bucket with
 * a server callback and reports the result to the view on the UI thread. The ossCreadentialInfo
 * and ossClient fields are replaced after each successful credential request. applyCitizen sends
 * the name and ID number as a separate request, and getUserInfo refreshes the stored user info.
 */
package com.vallania.yjsj.presenter;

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
import com.vallania.yjsj.base.BaseFragmentActivity;
import com.vallania.yjsj.base.BasePresenter;
import com.vallania.yjsj.bean.OssCreadentialInfo;
import com.vallania.yjsj.bean.UserInfo;
import com.vallania.yjsj.network.Api.ApiUtils;
import com.vallania.yjsj.network.cmd.ApplyCitizenCmd;
import com.vallania.yjsj.network.cmd.GetUserInfoCmd;
import com.vallania.yjsj.network.exception.ApiException;
import com.vallania.yjsj.network.observer.HttpRxObservable;
import com.vallania.yjsj.network.observer.HttpRxObserver;
import com.vallania.yjsj.network.uitl.YJOssClient;
import com.vallania.yjsj.view.ICitizenAuthentPhotoView;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.UUID;

public class CitizenAuthenPhotoPresent extends BasePresenter<ICitizenAuthentPhotoView, BaseFragmentActivity> {
    /**
     * Kept as the concrete activity because it is passed to both YJOssClient and ApiUtils as their
     * context.
     */
    private BaseFragmentActivity mcontext;
    private YJOssClient ossClient;
    private OssCreadentialInfo ossCreadentialInfo;

    public CitizenAuthenPhotoPresent(ICitizenAuthentPhotoView view, BaseFragmentActivity activity) {
        super(view, activity);
        mcontext = activity;
    }

    /**
     * imgview, imagePath and imageIndex are only carried through to uploadToOss, so the view
     * learns which image slot finished. If the credential request fails, a toast shows and no
     * upload starts.
     */
    public void uploadImg(ImageView imgview, String imagePath, int imageIndex) {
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
                // A fresh Gson parses the string form of the credential response into
                // OssCreadentialInfo.
                ossCreadentialInfo = new Gson().fromJson(response.toString(), OssCreadentialInfo.class);
                // The client must be built before uploadToOss runs, because uploadToOss reads the
                // bucket and callback settings from ossClient.
                ossClient = new YJOssClient(mcontext, ossCreadentialInfo);
                uploadToOss(imgview, imagePath, imageIndex);
            }
        };

        // The credential request is tied to the activity's DESTROY event through the shared
        // observable helper.
        HttpRxObservable.getObservable(ApiUtils.getUserApi(mcontext).getCredential(), getActivity(), ActivityEvent.DESTROY)
                .subscribe(httpRxObserver);
    }

    /**
     * Photo slot indices that uploadImg accepts; getImagType maps each one to the type label sent
     * with the upload.
     */
    private final static int CITIZEN_FRONT = 0x0;
    private final static int CITIZEN_BACK = 0x1;
    private final static int CITIZEN_HOLD = 0x2;

    private void uploadToOss(ImageView imgview, String imagesPath, int imageIndex) {
        // Only the file name of imagesPath goes into the object key; the request is given the full
        // path to read the bytes from.
        File file = new File(imagesPath);
        // The object key is "idCard/", a random folder and the file name, so files with the same name
        // keep their own keys. For example, /sdcard/a.jpg becomes idCard/<uuid>/a.jpg.
        PutObjectRequest put = new PutObjectRequest(ossClient.getPrivateBucketname(), "idCard/" + UUID.randomUUID() + "/" + file.getName(), imagesPath);
        final ObjectMetadata metadata = new ObjectMetadata();
        put.setMetadata(metadata);
        // The callback parameters tell OSS where to report a finished upload. The URL, host and
        // body type come from ossClient. The body is a JSON template whose ${...} fields OSS fills
        // in, and ${x:token} and ${x:type} are taken from the callback variables set below.
        put.setCallbackParam(new HashMap<String, String>() {
            {
                put("callbackUrl", ossClient.getCallbackURL());
                put("callbackHost", ossClient.getCallbackHost());
                put("callbackBodyType", ossClient.getCallbackBodyType());
                put("callbackBody", "{\"token\":${x:token},\"type\":${x:type},\"format\":${imageInfo.format},\"width\":${imageInfo.width},\"height\":${imageInfo.height},\"etag\":${etag},\"object\":${object},\"bucket\":${bucket},\"mimeType\":${mimeType},\"size\":${size}}");
            }
        });
        // The custom variables carry the token from preferencesService and the type label for this
        // slot.
        put.setCallbackVars(new HashMap<String, String>() {
            {
                put("x:type", getImagType(imageIndex));
                put("x:token", preferencesService.getToken());
            }
        });
        // asyncPutObject returns at once; the outcome comes back later through this callback.
        ossClient.getOss().asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, final PutObjectResult result) {
                Log.d("PutObject", "UploadSuccess");
                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());
                // The view is updated through runOnUiThread, so it is touched on the UI thread
                // whichever thread the SDK calls back on.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().uploadImdSuccess(imgview, imagesPath, imageIndex);
                    }
                });

            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // Only the index is reported, so the view knows which photo slot failed. Either
                // exception may be null. Like success, the view update is posted to the UI thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().uploadImdFaild(imageIndex);
                    }
                });
                // The exceptions are only logged here, after the failure has already been posted
                // to the view.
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

    /**
     * Sends the name and ID number as an ApplyCitizenCmd body. On success the view is told the
     * application went through; on error a toast shows the server message.
     */
    public void applyCitizen(String name, String idNum) {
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
                getView().applyCitizenSuccess();
            }
        };

        HttpRxObservable.getObservable(ApiUtils.getUserApi(mcontext).applyCitizen(new ApplyCitizenCmd(name, idNum).getRequestBody()),
                getActivity(), ActivityEvent.DESTROY)
                .subscribe(httpRxObserver);
    }

    /**
     * Fetches the current user's info using the stored token and saves it to preferencesService as
     * JSON. No loading indicator is shown, and only errors reach the view.
     */
    private void getUserInfo() {
        HttpRxObserver httpRxObserver = new HttpRxObserver() {
            @Override
            protected void onStart(Disposable d) {

            }

            @Override
            protected void onError(ApiException e) {
                getView().showToast(e.getMsg());
            }

            @Override
            protected void onSuccess(Object response) {
                // Parsing into UserInfo and then serialising again means only the fields UserInfo
                // maps are stored.
                UserInfo userInfo = gson.fromJson(response.toString(), UserInfo.class);
                preferencesService.saveUserInfo(gson.toJson(userInfo));
            }
        };
        HttpRxObservable.getObservable(ApiUtils.getUserApi(mcontext).getUserinfo(new GetUserInfoCmd(preferencesService.getToken()).getRequestBody())
                , getActivity(), ActivityEvent.DESTROY).subscribe(httpRxObserver);
    }


    /**
     * Maps a slot index to its type label: 0 gives CITIZEN_FRONT, 1 gives CITIZEN_BACK and 2 gives
     * CITIZEN_HOLD. Any other index keeps the default empty string, and that empty string is sent
     * as x:type.
     */
    private String getImagType(int imageIndex) {
        String imageType = "";
        switch (imageIndex) {
            case CITIZEN_FRONT:
                imageType = "CITIZEN_FRONT";
                break;
            case CITIZEN_BACK:
                imageType = "CITIZEN_BACK";
                break;
            case CITIZEN_HOLD:
                imageType = "CITIZEN_HOLD";
                break;
        }
        return imageType;
    }


}
