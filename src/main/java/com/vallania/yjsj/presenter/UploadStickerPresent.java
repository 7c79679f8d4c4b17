/*
 * Uploads a car sticker photo in two steps. First it fetches temporary OSS credentials from the
 * user API; then it builds a YJOssClient from them and puts the file into the private bucket.
 * uploadToOss depends on ossClient having been set by that credential reply, so it is reached only
 * from uploadImg's success path. The put asks OSS to call the app server back with the object
 * details plus the token and type. The result is delivered to the view on the UI thread.
 */
package com.vallania.yjsj.presenter;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.vallania.yjsj.UploadStickerActivity;
import com.vallania.yjsj.base.BasePresenter;
import com.vallania.yjsj.bean.OssCreadentialInfo;
import com.vallania.yjsj.network.Api.ApiUtils;
import com.vallania.yjsj.network.exception.ApiException;
import com.vallania.yjsj.network.observer.HttpRxObservable;
import com.vallania.yjsj.network.observer.HttpRxObserver;
import com.vallania.yjsj.network.uitl.YJOssClient;
import com.vallania.yjsj.view.UploadStickerView;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.UUID;

/**
 * Presenter for the car sticker screen: fetches OSS credentials, then uploads the sticker photo to
 * the private bucket under STICKER.
 */
public class UploadStickerPresent extends BasePresenter<UploadStickerView, UploadStickerActivity> {

    /**
     * Replaced on each successful credential fetch, so every upload gets fresh credentials and a
     * new client.
     */
    private OssCreadentialInfo ossCreadentialInfo;
    private YJOssClient ossClient;
    /**
     * Passed both to ApiUtils.getUserApi and to the YJOssClient constructor.
     */
    Context context;

    public UploadStickerPresent(UploadStickerView mView, UploadStickerActivity mContext) {
        super(mView, mContext);
        context = mContext;
    }

    /**
     * Starts an upload by fetching credentials; imgpath is captured and uploaded only if that
     * fetch succeeds.
     */
    public void uploadImg(String imgpath) {
        HttpRxObserver mHttpRxObserver = new HttpRxObserver() {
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
                ossClient = new YJOssClient(context, ossCreadentialInfo);
                uploadToOss(imgpath);
            }
        };
        HttpRxObservable.getObservable(ApiUtils.getUserApi(context).getCredential(), getActivity(), ActivityEvent.DESTROY).subscribe(mHttpRxObserver);
    }

    /**
     * 上传车贴图片
     */
    private void uploadToOss(final String imagesPath) {
        File file = new File(imagesPath);
        // The object key is STICKER, then a random UUID, then "/" and the file name. For example,
        // /x/photo.jpg becomes STICKER + uuid + "/photo.jpg", so two uploads of the same file get
        // different keys.
        final PutObjectRequest put = new PutObjectRequest(ossClient.getPrivateBucketname(), YJOssClient.STICKER + UUID.randomUUID() + "/" + file.getName(), imagesPath);
        // The metadata is left empty; nothing such as a content type is set on it.
        ObjectMetadata metadata = new ObjectMetadata();
        put.setMetadata(metadata);
        put.setCallbackParam(new HashMap<String, String>() {
            {
                put("callbackUrl", ossClient.getCallbackURL());
                put("callbackHost", ossClient.getCallbackHost());
                put("callbackBodyType", ossClient.getCallbackBodyType());
                // OSS fills the ${...} fields when it calls back; ${x:token} and ${x:type} take
                // their values from the callback vars set below.
                put("callbackBody", "{\"token\":${x:token},\"type\":${x:type},\"format\":${imageInfo.format},\"width\":${imageInfo.width},\"height\":${imageInfo.height},\"etag\":${etag},\"object\":${object},\"bucket\":${bucket},\"mimeType\":${mimeType},\"size\":${size}}");
            }
        });
        put.setCallbackVars(new HashMap<String, String>() {
            {
                put("x:type", "CAR_STICKER");
                // The token is read when the put is built, so the callback carries the token that
                // is current at upload time.
                put("x:token", preferencesService.getToken());
            }
        });
        // asyncPutObject returns at once and reports off the UI thread, which is why both
        // callbacks switch to the UI thread before touching the view.
        ossClient.getOss().asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("PutObject", "UploadSuccess");
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().uploadImgSuccess(imagesPath);
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().uploadImgFailed();
                    }
                });
                // The error details are only logged; the view gets uploadImgFailed with no reason.
                if (clientExcepion != null) {
                    clientExcepion.printStackTrace();
                }
                // Either exception may be null, since a failure can come from the client side, the
                // service side or both, so each is checked before use.
                if (serviceException != null) {
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });
    }
}
