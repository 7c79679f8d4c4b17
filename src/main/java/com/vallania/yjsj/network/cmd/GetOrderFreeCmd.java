/*
 * Sends city, province, distance and vehicle type. Distance is a String, so it is written as
 * quoted JSON text, for example "12.5" rather than the number 12.5.
 */
package com.vallania.yjsj.network.cmd;

import com.vallania.yjsj.utils.CarType;

import java.util.Map;

public class GetOrderFreeCmd extends  BaseCmd {

    private String city = "";
    private String distance = "";
    private String province = "";
    private CarType vehicleType = null;
    public GetOrderFreeCmd(String city,String distance,String province,CarType vehicleType){
        this.city = city;
        this.distance = distance;
        this.province = province;
        this.vehicleType = vehicleType;
    }

    @Override
    protected Map getRequestMap() {

        Map<String,Object> map = getRequest();
        map.put("city",city);
        map.put("distance",distance);
        map.put("province",province);
        // If null is passed as vehicleType, Gson leaves this key out of the body.
        map.put("vehicleType",vehicleType);

        return map;

    }
}
