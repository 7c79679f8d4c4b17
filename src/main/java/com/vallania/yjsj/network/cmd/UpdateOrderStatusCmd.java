/*
 * Builds the request body for an order status change, sending the order number, the new status and
 * the current coordinates.
 */
package com.vallania.yjsj.network.cmd;

import com.vallania.yjsj.utils.OrderStatus;

import java.util.Map;

/**
 * 更新订单状态
 */
public class UpdateOrderStatusCmd extends BaseCmd {
    private String orderNo = "";
    private OrderStatus status = null;
    private double lngX = 0;
    private double latY = 0;

    /**
     * Unlike TakeOrderCmd, longitude comes before latitude in this constructor.
     */
    public UpdateOrderStatusCmd(String ordernumber, OrderStatus status, double lngx, double laty) {
        this.orderNo = ordernumber;
        this.status = status;
        this.lngX = lngx;
        this.latY = laty;
    }

    @Override
    protected Map getRequestMap() {
        Map<String, Object> map = getRequest();
        map.put("orderNo", orderNo);
        // The status goes into the map as an OrderStatus object, not a string, so whatever
        // serializes this map decides how it is written.
        map.put("status", status);
        map.put("lngX", lngX);
        map.put("latY", latY);
        return map;
    }

}
