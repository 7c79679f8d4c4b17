/*
 * Sends only the order number.
 */
package com.vallania.yjsj.network.cmd;

import java.util.Map;

public class DeleteExtraCmd extends BaseCmd {

    String orderNo = "";
    public DeleteExtraCmd(String orderNo){
        this.orderNo = orderNo;
    }

    @Override
    protected Map getRequestMap() {
        // The map is raw here, so the put needs no generic types; the result is still the HashMap
        // from getRequest.
        Map map = getRequest();
        map.put("orderNo",orderNo);
        return map;
    }
}
