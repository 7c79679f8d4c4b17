/*
 * Builds the request body for taking an order, sending the order number together with the caller's
 * coordinates and city.
 */
package com.vallania.yjsj.network.cmd;

import java.util.Map;

public class TakeOrderCmd extends BaseCmd{

    private String orderNo="";
    private double latY=0;
    private double lngX=0;
    private String city="";

    /**
     * The constructor takes latitude before longitude, while the map stores them as lngX then
     * latY, so callers must keep to this argument order.
     */
    public TakeOrderCmd(String ordernumber,double latY,double lngx,String city){
        this.orderNo=ordernumber;
        this.latY=latY;
        this.lngX=lngx;
        this.city=city;
    }
    @Override
    protected Map getRequestMap() {
        Map<String, Object> requset =getRequest();
        requset.put("orderNo",orderNo);
        requset.put("lngX",lngX);
        requset.put("latY",latY);
        requset.put("city",city);
        return requset;
    }

}
