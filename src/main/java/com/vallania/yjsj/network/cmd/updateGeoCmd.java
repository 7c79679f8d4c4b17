/*
 * Builds the request body that reports the device location: latitude, longitude, a city value and
 * the vehicle type.
 */
package com.vallania.yjsj.network.cmd;

import com.vallania.yjsj.utils.CarType;

import java.util.Map;

/**
 * 上传定位信息
 */
public class updateGeoCmd extends BaseCmd {

    double latY = 0;
    double lngX = 0;
    String city = "";

    CarType type;

    /**
     * Latitude comes first here, and the citycode argument is sent under the key "city".
     */
    public updateGeoCmd(double latY, double lngX, String citycode, CarType type) {
        this.latY = latY;
        this.lngX = lngX;
        this.city = citycode;
        this.type = type;
    }

    @Override
    protected Map getRequestMap() {
        Map<String, Object> map = getRequest();
        map.put("latY", latY);
        map.put("lngX", lngX);
        map.put("city", city);
        map.put("type", type);
        return map;
    }
}
