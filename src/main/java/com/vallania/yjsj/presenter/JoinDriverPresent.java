/*
 * Uploads the driver application's licence and vehicle photos to OSS and submits the application.
 * uploadImg fetches fresh credentials from the user API, rebuilds ossClient, and only then calls
 * uploadToOss. uploadToOss sends the file asynchronously with a callback that carries the stored
 * token and the type string from getImagType. Upload results reach the view on the UI thread.
 * applydirver is a separate request that sends the chosen CarType and licence string and reports
 * success or an error toast.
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
import com.vallania.yjsj.network.Api.ApiUtils;
import com.vallania.yjsj.network.cmd.ApplyDirverCmd;
import com.vallania.yjsj.network.exception.ApiException;
import com.vallania.yjsj.network.observer.HttpRxObservable;
import com.vallania.yjsj.network.observer.HttpRxObserver;
import com.vallania.yjsj.network.uitl.YJOssClient;
import com.vallania.yjsj.utils.CarType;
import com.vallania.yjsj.view.IJoinDriverView;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.UUID;

/**
 * 说明: 加入司机 （微车）
 * <p>
 */
public class JoinDriverPresent extends BasePresenter<IJoinDriverView, BaseFragmentActivity> {
    /**
     * Rebuilt from each credential reply. uploadToOss depends on it having been set first.
     */
    private YJOssClient ossClient;
    /**
     * Credentials from the last reply, used to build ossClient.
     */
    private OssCreadentialInfo ossCreadentialInfo;
    /**
     * The activity, used for the user API and as the OSS client's context.
     */
    private BaseFragmentActivity mcontext;
    /**
     * The view given to the constructor. Toasts and upload results are sent to it directly.
     */
    private IJoinDriverView joinDriverView;
    /**
     * Indices 0, 1 and 2 that the view passes in. getImagType maps each to a type string spelled
     * like the constant's name.
     */
    private static final int DL_IMG1 = 0;//驾驶证照片
    private static final int VL_IMG1 = 1;
    private static final int CAR_IMG1 = 2;//车辆照片

    public JoinDriverPresent(IJoinDriverView view, BaseFragmentActivity activity) {
        super(view, activity);
        mcontext = activity;
        joinDriverView = view;
    }

    /**
     * 上传图片
     *
     * @param imgview
     * @param imgurl
     * @param imageType
     */
    public void uploadImg(final ImageView imgview,final  String imgurl, final int imageType) {


        // Credentials are requested anew on every upload. The file is only sent once they arrive,
        // from onSuccess.
        HttpRxObserver getOssCredentialObserver = new HttpRxObserver() {
            @Override
            protected void onStart(Disposable d) {
                getView().showLoading();
            }

            @Override
            protected void onError(ApiException e) {
                // If the credential request fails, only a toast is shown. No upload runs and
                // uploadImdFaild is not called.
                joinDriverView.showToast(e.getMsg());

            }

            @Override
            protected void onSuccess(Object response) {
                ossCreadentialInfo = new Gson().fromJson(response.toString(), OssCreadentialInfo.class);
                ossClient = new YJOssClient(mcontext, ossCreadentialInfo);
                // The caller's view, path and index are forwarded unchanged.
                uploadToOss(imgview, imgurl, imageType);
            }
        };
        HttpRxObservable.getObservable(ApiUtils.getUserApi(mcontext).getCredential(), getActivity(), ActivityEvent.DESTROY).subscribe(getOssCredentialObserver);
    }

    private void uploadToOss(final ImageView imgview, String imagesPath, final int imageIndex) {

        File file = new File(imagesPath);
        // Only the file name is kept, behind a random folder, so "/sdcard/b.jpg" becomes CARPATH +
        // "<uuid>/b.jpg", and two files with the same name keep their own object keys.
        PutObjectRequest put = new PutObjectRequest(ossClient.getPrivateBucketname(), YJOssClient.CARPATH + UUID.randomUUID() + "/" + file.getName(), imagesPath);

        // 文件元信息的设置是可选的
        ObjectMetadata metadata = new ObjectMetadata();
        // An empty metadata object is attached, so no custom object headers are set.
        put.setMetadata(metadata);
        //上传回调参数 可选
        put.setCallbackParam(new HashMap<String, String>() {
            {
                // The callback URL, host and body type all come from the client just rebuilt from
                // the latest credentials.
                put("callbackUrl", ossClient.getCallbackURL());//回调的URL 必须
                put("callbackHost", ossClient.getCallbackHost());//必须
                put("callbackBodyType", ossClient.getCallbackBodyType());
                // OSS replaces each ${...} placeholder when it calls the server. The two x:
                // entries take their values from the callback variables below.
                put("callbackBody", "{" +
                        "\"token\":${x:token}," +
                        "\"type\":${x:type}," +
                        "\"format\":${imageInfo.format}," +
                        "\"width\":${imageInfo.width}," +
                        "\"height\":${imageInfo.height}," +
                        "\"etag\":${etag}," +
                        "\"object\":${object}," +
                        "\"bucket\":${bucket}," +
                        "\"mimeType\":${mimeType}," +
                        "\"size\":${size}" +
                        "}");

            }
        });
        //回调参数
        put.setCallbackVars(new HashMap<String, String>() {
            {
                // An index other than 0, 1 or 2 sends an empty type string.
                put("x:type", getImagType(imageIndex));
                put("x:token", preferencesService.getToken());
            }
        });
        // The SDK calls back off the main thread, hence runOnUiThread before touching the view on
        // success and on failure.
        ossClient.getOss().asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {

                Log.d("PutObject", "UploadSuccess");
                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());

               // The caller's ImageView, path and index are reported back unchanged.
               getActivity().runOnUiThread(()->{
                       joinDriverView.uploadImdSuccess(imgview, imagesPath, imageIndex);
               });

            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // The failure is posted to the view before the exceptions are logged. Either
                // exception may be null.
                getActivity().runOnUiThread(() -> joinDriverView.uploadImdFaild(imageIndex));
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                // Server-side failures log their code, request id, host id and raw message.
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
     * 申请司机
     *
     * @param carType
     * @param carlicense
     */
    public void applydirver(CarType carType, String carlicense) {


        // This request is separate from the uploads; it reads no upload state and sends no photo
        // information.
        HttpRxObserver httpRxObserver = new HttpRxObserver() {
            @Override
            protected void onStart(Disposable d) {
                getView().showLoading();
            }

            @Override
            protected void onError(ApiException e) {
                // Errors reach the user only as the ApiException message in a toast.
                joinDriverView.showToast(e.getMsg());
            }

            @Override
            protected void onSuccess(Object response) {

                // Success takes no data from the reply; the view is only told the application
                // succeeded.
                joinDriverView.applyDriverSuccess();
            }
        };
        // The body is built from the caller's CarType and carlicense alone.
        HttpRxObservable.getObservable(ApiUtils.getUserApi(mcontext).applyDirver(new ApplyDirverCmd(carType, carlicense).getRequestBody()), getActivity(), ActivityEvent.DESTROY).subscribe(httpRxObserver);
    }

    /**
     * 获取上传类型
     *
     * @param imageIndex
     * @return
     */
    private String getImagType(int imageIndex) {
        // The result starts empty, so any unknown index returns it. For example, 2 returns
        // "CAR_IMG1" and 7 returns an empty string.
        String imageType = "";
        switch (imageIndex) {
            case DL_IMG1:
                imageType = "DL_IMG1";
                break;
            case VL_IMG1:
                imageType = "VL_IMG1";
                break;
            case CAR_IMG1:
                imageType = "CAR_IMG1";
                break;
            default:

                break;
        }
        return imageType;
    }
}
