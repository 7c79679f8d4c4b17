/*
 * Builds a complaint request by adding the order number, the order status, the complaint text and
 * the tags to the common fields from getRequest().
 */
package com.vallania.yjsj.network.cmd;

import com.vallania.yjsj.utils.OrderStatus;

import java.util.Map;

/**
 * 投诉订单
 */
public class OrderComplainCmd extends BaseCmd {
    private String orderNo = "";
    private OrderStatus orderStatus = null;
    private String content = "";
    private String tags = "";

    /**
     * Arguments replace the field defaults as they are, so a null passed in is put into the map as
     * null rather than as the default.
     */
    public OrderComplainCmd(String orderNo, OrderStatus orderStatus, String content, String tags) {
        this.orderNo = orderNo;
        this.orderStatus = orderStatus;
        this.content = content;
        this.tags = tags;
    }

    @Override
    protected Map getRequestMap() {
        Map<String, Object> map = getRequest();
        map.put("orderNo", orderNo);
        // The OrderStatus enum is stored as an object. How it is written depends on the serializer
        // behind getRequestBody().
        map.put("orderStatus", orderStatus);
        map.put("content", content);
        map.put("tags", tags);
        return map;
    }
}
