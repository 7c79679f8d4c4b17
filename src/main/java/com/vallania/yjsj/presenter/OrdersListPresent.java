/*
 * Gets a single high-accuracy location for the home order list from the AMap client and makes sure
 * an area code is known. A valid fix is written into the static fields of LocationService, which
 * OrdersListItemPresent reads when taking an order. If the fix carries an area code, the view is
 * notified at once. Otherwise a reverse-geocode query runs, and onRegeocodeSearched fills in the
 * code before notifying. The constructor only configures the client; startLocation begins the
 * request.
 */
package com.vallania.yjsj.presenter;

import android.content.Context;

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
import com.vallania.yjsj.MainActivity;
import com.vallania.yjsj.base.BasePresenter;
import com.vallania.yjsj.service.LocationService;
import com.vallania.yjsj.view.IOrdersListView;

//首页列表的定位
public class OrdersListPresent extends BasePresenter<IOrdersListView, MainActivity> implements AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener {
    private Context mcontext;
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;
    private GeocodeSearch geocodeSearch;

    /**
     * The last valid fix. onRegeocodeSearched writes the geocoded area code into it, so it is set
     * before any reverse geocoding starts.
     */
    AMapLocation aMapLocation;

    public OrdersListPresent(IOrdersListView mView, MainActivity mContext) {
        super(mView, mContext);
        this.mcontext = mContext;
        initLocationClient();

    }

    private void initLocationClient() {
        mlocationClient = new AMapLocationClient(mcontext);
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒,默认为2000ms
        mLocationOption.setInterval(2000);
        //设置是否只定位一次,默认为false
        mLocationOption.setOnceLocation(true);
        //给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //初始化地理搜索类
        geocodeSearch = new GeocodeSearch(mcontext);
        //设置地理搜索回调监听
        geocodeSearch.setOnGeocodeSearchListener(this);
    }

    //开始定位
    public void startLocation() {
        // The loading state is shown before the request, and the result arrives later in
        // onLocationChanged.
        getView().showLoading();
        //启动定位
        mlocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A null location is ignored without any message.
        if (amapLocation != null) {
            // A fix counts only when the error code is 0 and both coordinates are non-zero. For
            // example, error code 0 with a latitude of exactly 0 is treated as a failure and shows
            // a toast.
            if (amapLocation.getErrorCode() == 0 && amapLocation.getLatitude() != 0 && amapLocation.getLongitude() != 0) {
                aMapLocation = amapLocation;
                LocationService.LatY = amapLocation.getLatitude();
                LocationService.lngX = amapLocation.getLongitude();
                // A non-empty area code is used directly. An empty one sends the coordinates to
                // reverse geocoding.
                if (!amapLocation.getAdCode().equals("")) {
                    LocationService.cityCode = amapLocation.getAdCode();
                    getView().locationsuccess(aMapLocation);
                } else {
                    LatLonPoint latLonPoint = new LatLonPoint(LocationService.LatY, LocationService.lngX);
                    //逆地理编码，按经纬度查询指定范围内的地址
                    RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 100F, GeocodeSearch.AMAP);
                    // The query runs asynchronously within a radius of 100 around the point, and
                    // it answers in onRegeocodeSearched.
                    geocodeSearch.getFromLocationAsyn(regeocodeQuery);
                }
            } else {
                mView.showToast("未获取到定位信息");
            }
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {

        // Success needs a formatted address in the result, even though only its area code is used.
        if (result != null && result.getRegeocodeAddress() != null
                && result.getRegeocodeAddress().getFormatAddress() != null) {
            RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
            LocationService.cityCode = regeocodeAddress.getAdCode();
            aMapLocation.setAdCode(regeocodeAddress.getAdCode());
            getView().locationsuccess(aMapLocation);
        } else {
            mView.showToast("未获取到定位信息");
        }
    }

    /**
     * Forward geocoding is never requested here. The empty body only satisfies the listener
     * interface.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

    }


}
