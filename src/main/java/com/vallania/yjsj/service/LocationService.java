/*
 * Keeps a high-accuracy location client running while the service lives, with a fix every 30
 * seconds. Each valid fix updates the static latitude and longitude and starts a reverse geocode,
 * and the adcode it returns goes into the static cityCode. uploadNearbySearch starts the map SDK's
 * automatic nearby upload every 10 seconds from those statics. It also schedules a Handler loop
 * that first runs after 2 seconds and then reports position, cityCode and car type to the server
 * every 60 seconds. clearUserUpload and onDestroy stop that loop.
 */
package com.vallania.yjsj.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.nearby.NearbySearch;
import com.amap.api.services.nearby.UploadInfo;
import com.vallania.yjsj.application.YJApplication;
import com.vallania.yjsj.bean.UserInfo;
import com.vallania.yjsj.network.Api.YJWLApi;
import com.vallania.yjsj.network.cmd.updateGeoCmd;
import com.vallania.yjsj.network.exception.ApiException;
import com.vallania.yjsj.network.observer.HttpRxObserver;
import com.vallania.yjsj.network.retrofit.HttpResponse;
import com.vallania.yjsj.network.retrofit.RetrofitUtils;
import com.vallania.yjsj.utils.CarType;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LocationService  extends Service implements AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Holds the instance getInstance returns.
     */
    private static LocationService locationService = null;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption = null;

    private CarType carType = null;
    private GeocodeSearch geocodeSearch;
    /**
     * Latitude and longitude of the last valid fix; both stay 0 until the first one.
     */
    public static double LatY = 0;
    public static double lngX = 0;
    /**
     * Empty until the first successful reverse geocode; the report loop sends nothing while it is
     * empty.
     */
    public static String cityCode = "";
    /**
     * Created lazily through getNearBySearch with the application context, and shared by every
     * instance.
     */
    public static NearbySearch mNearbySearch;

    /**
     * Both are built on the first run of the report loop and reused after that.
     */
    private RetrofitUtils retrofit = null;
    private YJWLApi yjwlApi = null;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so the service is only started.
        return null;
    }

    /**
     * Creates an instance on the first call. onCreate stores the running service here, in place
     * of whatever was stored.
     */
    public static LocationService getInstance(){
        if(locationService == null){
            locationService = new LocationService();
        }
        return locationService;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        locationService = this;
        // Location updates start as soon as the service is created.
        initLocationClient();
    }

    private NearbySearch getNearBySearch(){
        if (mNearbySearch == null) {
            mNearbySearch = NearbySearch.getInstance(YJApplication.getContext());
        }
        return mNearbySearch;
    }

    public void uploadNearbySearch(UserInfo userInfo,CarType carType){
        // Kept for the server report, which sends whatever car type was last passed in.
        this.carType = carType;

        // Removing any pending run before posting keeps repeated calls from running two report
        // loops.
        updatehandler.removeCallbacks(runnable);
        // The SDK calls this provider on its own 10000 ms timer. It reads LatY and lngX at each
        // call, so every upload carries the latest fix.
        getNearBySearch().startUploadNearbyInfoAuto(() -> {
            UploadInfo loadInfo = new UploadInfo();
            loadInfo.setCoordType(NearbySearch.AMAP);
            LatLonPoint llp = new LatLonPoint(LatY,lngX);
            loadInfo.setPoint(llp);
            loadInfo.setUserID(userInfo.getMapId());
            return loadInfo;
        }, 10 * 1000);

        // First server report after 2 seconds; the runnable then reschedules itself.
        updatehandler.postDelayed(runnable,2000);
    }

    public void clearUserUpload(UserInfo userInfo){

        // The user id is set before the clear call so that the SDK clears this user's record; the
        // server report loop stops as well.
        getNearBySearch().setUserID(userInfo.getMapId());
        getNearBySearch().clearUserInfoAsyn();
        updatehandler.removeCallbacks(runnable);
    }
    private void initLocationClient(){
        mlocationClient = new AMapLocationClient(this);
        mLocationOption = new AMapLocationClientOption();
        mlocationClient.setLocationListener(this);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Interval is in milliseconds, here 30 seconds between fixes.
        mLocationOption.setInterval(30 * 1000);
        mLocationOption.setNeedAddress(true);
        mLocationOption.setNeedAddress(true);
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.startLocation();
        // The geocoder is wired here so that each fix can be turned into an adcode in
        // onRegeocodeSearched.
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The report loop and the location client stop with the service; onCreate starts anew.
        updatehandler.removeCallbacks(runnable);
        mlocationClient.onDestroy();
        NearbySearch.destroy();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A fix with an error code or a zero coordinate is logged and skipped, so the previous
        // values stay in place.
        if(amapLocation != null){
            if(amapLocation.getErrorCode() == 0 && amapLocation.getLatitude() != 0 && amapLocation.getLongitude() != 0){
                LatY = amapLocation.getLatitude();
                lngX = amapLocation.getLongitude();

                LatLonPoint point = new LatLonPoint(LatY,lngX);
                // Reverse geocode within a 100 m radius in AMAP coordinates; the answer arrives
                // asynchronously in onRegeocodeSearched.
                RegeocodeQuery query = new RegeocodeQuery(point,100,GeocodeSearch.AMAP);
                geocodeSearch.getFromLocationAsyn(query);
            }else{
                Log.e("LoactionErrer:",""+amapLocation.getErrorCode());
            }
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // 1000 is success; a failed search brings no result and keeps the last adcode.
        if (rCode != 1000) {
            return;
        }
        RegeocodeAddress regeocodeAddress =  regeocodeResult.getRegeocodeAddress();
        cityCode = regeocodeAddress.getAdCode();

    }

    /**
     * Required by the listener interface; only reverse geocoding is used here.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

    }

    /**
     * Created with the no-argument constructor, so the report loop runs on the thread that built
     * the service.
     */
    Handler updatehandler = new Handler();
    Runnable uploadRunnable = null;
    // 每分钟上报一次当前位置
    Runnable runnable =new Runnable() {
        @Override
        public void run() {
            if(yjwlApi == null){
                retrofit = RetrofitUtils.get(LocationService.this);
                yjwlApi = retrofit.retrofit().create(YJWLApi.class);
            }
            // A report needs a non-empty cityCode and positive coordinates. A fix with a negative
            // latitude or longitude is never reported, and the run only logs.
            if(!cityCode.equals("") && LatY >0 && lngX>0){
                updateGeoObservable = yjwlApi.updateGeo(new updateGeoCmd(LatY,lngX,cityCode,carType).getRequestBody());
                // The request runs on the IO scheduler and its callbacks on the main thread; a
                // failure is only logged and the next attempt comes a minute later.
                updateGeoObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpRxObserver<HttpResponse>() {
                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onError(ApiException e) {
                        Log.d("uploadGeoError",e.getMsg());
                    }

                    @Override
                    protected void onSuccess(HttpResponse response) {
                        Log.d("uploadResponse",response.toString());
                        Log.d("uploadLatY,LngX","LatY:" + LatY +" lngX:" + lngX);
                    }
                });
            }else{
                Log.d("uploadError","没有citycode:" +cityCode);
            }

            // Rescheduled whether or not a request went out, so the loop goes on until
            // removeCallbacks is called.
            updatehandler.postDelayed(this,60000);

        }
    };

    /**
     * Holds the request from the latest run of the loop.
     */
    Observable<HttpResponse> updateGeoObservable;
}
