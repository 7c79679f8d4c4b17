/*
 * Shows a fee-standard web page for one city, chosen first from a location fix and later by the
 * user picking a city. initBundleData looks up the configured base URL and an optional type
 * suffix, onCreate sets up the web view and starts location, and the location listener hands the
 * first good fix to mHandler. mHandler also receives manual picks from onActivityResult, and in
 * both cases builds base URL plus city ad code plus type suffix, loads it and retitles the screen.
 * The loading dialog shown before each load is dismissed by CustomWebViewClient when the page
 * finishes or fails.
 */
package com.vallania.yjsj;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.shuyu.action.web.ActionSelectListener;
import com.shuyu.action.web.CustomActionWebView;
import com.vallania.yjsj.base.ActivityStackManager;
import com.vallania.yjsj.base.BaseActivity;
import com.vallania.yjsj.bean.AppConfigInfo;
import com.vallania.yjsj.bean.YjwlCity;
import com.vallania.yjsj.utils.CarType;
import com.vallania.yjsj.utils.Utils;

import java.util.List;

public class ShoufeiBiaoZhunActivity extends BaseActivity {

    /**
     * Config entry whose URL is the base that every city code is appended to; null when no entry
     * has the expected key.
     */
    private AppConfigInfo.TermsBean webHtmlInfo =null;
    private String url = "";
    private CarType carType;
    /**
     * Suffix appended after the city code: empty when no carType extra came in, otherwise "&type="
     * followed by the extra's toString(), so a value printing as X gives "&type=X".
     */
    private String typeUrl;
    @BindView(R.id.app_title_left_btn)
    ImageView appTitleLeftBtn;
    @BindView(R.id.app_title_txt)
    TextView appTitleTxt;
    @BindView(R.id.customActionWebView)
    CustomActionWebView customActionWebView;

    private MyLocationListenner myLocationListenner;
    //定位服务的客户端
    private AMapLocationClient mlocationClient;
    //定位参数设置
    private  AMapLocationClientOption mLocationOption;

    /**
     * Ad code of the city currently shown, passed to the city picker so it knows the current
     * choice; stays null until the first message is handled.
     */
    private String adCode;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_shoufeibiaozhun;
    }

    @Override
    protected void initBundleData() {
        webHtmlInfo=getAppConfig("huodishoufeibiaozhun");
        // An empty url makes onCreate finish the screen instead of loading anything.
        url=webHtmlInfo == null ? "" : webHtmlInfo.getUrl();
        carType=(CarType) getIntent().getSerializableExtra("carType");
        if (carType == null) {
            typeUrl = "";
        } else {
            typeUrl = "&type=" + carType;
        }
    }

    /**
     * Only the first error-free fix drives the page, because the client is stopped right away. A
     * failed fix shows a toast and leaves the client running until the screen is destroyed.
     */
    public class MyLocationListenner implements AMapLocationListener
    {
        @Override
        public void onLocationChanged(AMapLocation amapLocation)
        {
            try {
                // Stopping right after a good fix means later updates never reach the handler, so
                // the page is loaded from location only once.
                if (amapLocation != null&&amapLocation.getErrorCode()==0) {
                    mlocationClient.stopLocation();
                    Message msg = new Message();
                    msg.obj = amapLocation;
                    msg.what = 0;
                    // The fix travels as msg.obj with what 0, and handleMessage reads it back
                    // after a one-second delay.
                    mHandler.sendMessageDelayed(msg, 1000);
                } else {
                    Utils.shortToast(ShoufeiBiaoZhunActivity.this, "定位失败");
                }
            }
            catch (Exception e){
                // Any exception while handling the fix is reported the same way as a failed fix.
                Utils.shortToast(ShoufeiBiaoZhunActivity.this,"定位失败");
            }
        }
    }

    //处理定位结果和手动选城市的结果，加载对应城市的收费标准
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // what 0 carries an AMapLocation from the listener, what 1 a YjwlCity (possibly null)
            // from the picker; any other value is ignored.
            switch (msg.what) {
                case 0:
                    AMapLocation aMapLocation = (AMapLocation) msg.obj;
                    // A city code that is not in the supported list yields null and falls through
                    // to the fixed fallback below.
                    YjwlCity city = Utils.getCitie(aMapLocation.getCityCode(), preferencesService);//根据定位的城市判断有没有这个城市
                    if (city != null) {
                        adCode = city.getAdCode();
                        // The requested page is base + ad code + type suffix, so with ad code A
                        // and suffix "&type=X" the web view loads url + A + "&type=X".
                        customActionWebView.loadUrl(url + city.getAdCode() + typeUrl);
                        appTitleTxt.setText("收费标准-" + city.getName());
                    } else {
                        // Fallback uses the fixed code 530100 together with its matching fixed
                        // title, so the page and the title always name the same city.
                        adCode = "530100";
                        customActionWebView.loadUrl(url + "530100" + typeUrl);
                        appTitleTxt.setText("收费标准-" + "昆明市");
                    }
                    break;
                case 1://手动选城市的回调
                    YjwlCity pickedCity = (YjwlCity) msg.obj;
                    // A null pick, such as a result without a "city" extra, gets the same fallback
                    // as an unsupported located city.
                    if (pickedCity != null) {
                        adCode = pickedCity.getAdCode();
                        customActionWebView.loadUrl(url+pickedCity.getAdCode()+typeUrl);
                        appTitleTxt.setText("收费标准-"+pickedCity.getName());
                    } else {
                        adCode = "530100";
                        customActionWebView.loadUrl(url+"530100"+typeUrl);
                        appTitleTxt.setText("收费标准-"+"昆明市");
                    }
                    break;
            }
        }
    };

    /**
     * Tapping the title opens the city picker with request code 123, seeded with the current
     * adCode; the answer arrives in onActivityResult.
     */
    @OnClick(R.id.app_title_txt)
    public void selectSupportCity() {
        Intent intent = new Intent(mContext, SelectSupportCityActivity.class);
        intent.putExtra("adCode", adCode);
        startActivityForResult(intent, 123);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that carries data is treated as a city pick, whatever its request and result
        // codes. The dialog shown here is dismissed by the web view client once the new page
        // finishes or fails.
        if (data != null) {
            loadingDialog.show();
            YjwlCity city = (YjwlCity) data.getSerializableExtra("city");
            Message msg = new Message();
            msg.obj = city;
            msg.what = 1;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Returns the first term whose key equals key, or null when none does; later entries with the
     * same key are ignored.
     */
    private AppConfigInfo.TermsBean getAppConfig(String key){
        AppConfigInfo.TermsBean bean = null;
        AppConfigInfo config = preferencesService.getAppConfig();
        List<AppConfigInfo.TermsBean> terms = config.getTerms();
        for (AppConfigInfo.TermsBean info : terms) {
            if(key.equals(info.getKey())){
                bean = info;
                break;
            }
        }
        return bean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // url comes from initBundleData; an empty one, such as when no config entry matched,
        // closes the screen before any view setup or location start.
        if(TextUtils.isEmpty(url)){
            finish();
        }else {
            appTitleLeftBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            //加载webview
            customActionWebView.setWebViewClient(new CustomWebViewClient());
            // The interface is linked here and again after every cleanly finished page in
            // onPageFinished.
            customActionWebView.linkJSInterface();
            //开启内置缩放设置
            customActionWebView.getSettings().setBuiltInZoomControls(true);
            //隐藏缩放按钮
            customActionWebView.getSettings().setDisplayZoomControls(false);
            customActionWebView.getSettings().setJavaScriptEnabled(true);
            customActionWebView.getSettings().setDomStorageEnabled(true);
            // The listener body is empty, so choosing a selection action does nothing on this
            // screen.
            customActionWebView.setActionSelectListener(new ActionSelectListener() {
                @Override
                public void onClick(String title, String selectText) {

                }
            });

            //开启定位
            loadingDialog.show();
            // The dialog shown just before this stays up until the first page finishes or fails to
            // load.
            initLocation();
        }
    }

    private void initLocation(){
        // Guarded so repeated calls never create a second client or restart location.
        if(mlocationClient == null) {
            myLocationListenner = new MyLocationListenner();
            //初始化定位
            mlocationClient = new AMapLocationClient(this);
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位回调监听
            mlocationClient.setLocationListener(myLocationListenner);
            //设置高精度策略
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置可以模拟定位
            mLocationOption.setMockEnable(true);
            //给定位客户端对象设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            //启动定位
            mlocationClient.startLocation();
        }
    }

    //webviewclient
    private class CustomWebViewClient extends WebViewClient {

        /**
         * Set by a load error and cleared when the next page starts, so only the page with the
         * error skips the relink and the dialog dismiss.
         */
        private boolean mLastLoadFailed = false;

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            // The activity-stack check keeps this from touching the dialog after the screen has
            // left the stack; a failed page has already had the dialog dismissed by
            // onReceivedError.
            if (!mLastLoadFailed&&ActivityStackManager.getManager().isContainActivity(ShoufeiBiaoZhunActivity.class)) {
                CustomActionWebView customActionWebView = (CustomActionWebView) webView;
                customActionWebView.linkJSInterface();
                loadingDialog.dismiss();
            }
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
            // Clearing the flag here lets a page that loads cleanly after a failed one relink and
            // dismiss normally.
            mLastLoadFailed = false;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // The flag makes the following onPageFinished for this load skip the relink and the
            // second dismiss.
            mLastLoadFailed=true;
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (customActionWebView != null) {
            // Calls dismissAction so no selection action stays open while the screen is paused.
            customActionWebView.dismissAction();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client may still be running here after failed fixes, since only a good fix stops it;
        // this releases it in every case.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
    }
}
