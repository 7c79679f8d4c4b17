/*
 * Uploads a receipt photo for an order to a private OSS bucket and loads one order's detail for
 * the receipt screen. uploadImg first asks the server for temporary credentials. Only its success
 * handler parses them, builds the OSS client and calls uploadToOss, so an upload never starts
 * without fresh credentials. uploadToOss sends the file with a server callback that carries the
 * order number, the user token and the type ORDER_RECEIPT, and reports success or failure to the
 * view on the UI thread. getOrderInfo is independent and hands the parsed detail to the view.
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
import com.vallania.yjsj.OrderReceiptActivity;
import com.vallania.yjsj.base.BasePresenter;
import com.vallania.yjsj.bean.OrdersItemInfo;
import com.vallania.yjsj.bean.OssCreadentialInfo;
import com.vallania.yjsj.network.Api.ApiUtils;
import com.vallania.yjsj.network.cmd.GetOrderInfoCmd;
import com.vallania.yjsj.network.exception.ApiException;
import com.vallania.yjsj.network.observer.HttpRxObservable;
import com.vallania.yjsj.network.observer.HttpRxObserver;
import com.vallania.yjsj.network.uitl.YJOssClient;
import com.vallania.yjsj.utils.OrderStatus;
import com.vallania.yjsj.view.IOrderReceiptView;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.UUID;

public class OrderReceiptPresent extends BasePresenter<IOrderReceiptView, OrderReceiptActivity> {

    /**
     * Credentials parsed from the latest getCredential response. They are replaced on each
     * uploadImg success and are used only to build ossClient.
     */
    private OssCreadentialInfo ossCreadentialInfo;
    /**
     * Rebuilt from the newest credentials on every upload. uploadToOss reads its bucket and
     * callback settings from it, so it must be assigned before uploadToOss runs.
     */
    private YJOssClient ossClient;
    /**
     * The activity passed to the constructor, used to build both the API client and the OSS
     * client.
     */
    Context context;

    public OrderReceiptPresent(IOrderReceiptView mView, OrderReceiptActivity mContext) {
        super(mView, mContext);
        context = mContext;
    }

    /**
     * Starts the two-step upload: request credentials, then upload from the success handler. The
     * request is tied to the activity through ActivityEvent.DESTROY, and imgview, imgpath and
     * orderNo are carried through to uploadToOss unchanged.
     */
    public void uploadImg(ImageView imgview, String imgpath, String orderNo) {
        HttpRxObserver mHttpRxObserver = new HttpRxObserver() {
            @Override
            protected void onStart(Disposable d) {
                getView().showLoading();
            }

            @Override
            protected void onError(ApiException e) {
                // On a credential error only a toast with the API message is shown, and no upload
                // is attempted.
                getView().showToast(e.getMsg());
            }

            @Override
            protected void onSuccess(Object response) {
                // The response object is turned back into a string and parsed by Gson, so its
                // toString must yield the credential JSON.
                ossCreadentialInfo = new Gson().fromJson(response.toString(), OssCreadentialInfo.class);
                ossClient = new YJOssClient(context, ossCreadentialInfo);
                // Must stay after the client is assigned, since uploadToOss reads it.
                uploadToOss(imgview, imgpath, orderNo);
            }
        };
        HttpRxObservable.getObservable(ApiUtils.getUserApi(context).getCredential(), getActivity(), ActivityEvent.DESTROY).subscribe(mHttpRxObserver);
    }

    /**
     * 上传回单图片
     */
    private void uploadToOss(ImageView imgview, final String imagesPath, String orderNo) {
        File file = new File(imagesPath);
        // The object key is RECEIPTPATH, a random folder and the bare file name, so two paths with
        // the same file name keep their own keys.
        final PutObjectRequest put = new PutObjectRequest(ossClient.getPrivateBucketname(), YJOssClient.RECEIPTPATH + UUID.randomUUID() + "/" + file.getName(), imagesPath);
        // No fields are set on this metadata object before it is attached to the request.
        ObjectMetadata metadata = new ObjectMetadata();
        put.setMetadata(metadata);
        // After storing the object, OSS posts callbackBody to the callback URL and host taken from
        // ossClient. OSS fills placeholders such as ${etag} or ${imageInfo.width} itself, and
        // those of the form ${x:name} take their values from setCallbackVars below.
        put.setCallbackParam(new HashMap<String, String>() {
            {
                put("callbackUrl", ossClient.getCallbackURL());
                put("callbackHost", ossClient.getCallbackHost());
                put("callbackBodyType", ossClient.getCallbackBodyType());
                put("callbackBody", "{\"token\":${x:token},\"type\":${x:type},\"format\":${imageInfo.format},\"width\":${imageInfo.width},\"height\":${imageInfo.height},\"etag\":${etag},\"object\":${object},\"bucket\":${bucket},\"mimeType\":${mimeType},\"size\":${size},\"orderNo\":${x:orderNo}}");
            }
        });
        put.setCallbackVars(new HashMap<String, String>() {
            {
                // Custom variable keys carry the x: prefix and match the ${x:type}, ${x:orderNo}
                // and ${x:token} placeholders in callbackBody.
                put("x:type", "ORDER_RECEIPT");
                put("x:orderNo", orderNo);
                // The token is read when the request is built, so the callback carries the session
                // token current at that moment.
                put("x:token", preferencesService.getToken());
            }
        });
        // OSS completion callbacks are not run on the main thread, so both paths switch to the UI
        // thread before touching the view.
        ossClient.getOss().asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Success is logged with the ETag and request id returned by OSS before the view
                // is told.
                Log.d("PutObject", "UploadSuccess");
                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The view gets back the same ImageView and path that were passed to
                        // uploadImg.
                        getView().uploadHeadImgSuccess(imgview, imagesPath);
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // The view is told of the failure first. The exception details below are only
                // logged.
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
                // A service exception holds the OSS error code, request id, host id and raw
                // response. Either exception may be null, so each one is checked on its own.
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
     * Fetches one order's detail, always querying with OrderStatus.RECEIVED, and passes the parsed
     * OrdersItemInfo to the view. Errors show the API message as a toast.
     */
    public void getOrderInfo(String orderno) {
        HttpRxObserver detailObserver = new HttpRxObserver() {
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
                OrdersItemInfo ordersItemInfo = new Gson().fromJson(response.toString(), OrdersItemInfo.class);
                getView().getOrderInfoSuccess(ordersItemInfo);
            }
        };
        HttpRxObservable.getObservable(ApiUtils.getUserApi(context).getDetail(new GetOrderInfoCmd(orderno, OrderStatus.RECEIVED).getRequestBody()), getActivity(), ActivityEvent.DESTROY).subscribe(detailObserver);
    }
}
