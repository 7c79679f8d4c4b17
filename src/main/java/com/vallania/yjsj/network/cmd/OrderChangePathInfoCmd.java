/*
 * Sends an order number and a QR code string. Both are Strings and the constructor takes orderNo
 * first, so swapped arguments still compile.
 */
package com.vallania.yjsj.network.cmd;

import java.util.Map;

public class OrderChangePathInfoCmd extends  BaseCmd {

    private String orderNo;
    private String qrCode;

    public OrderChangePathInfoCmd(String orderNo,String qrCode){
        this.orderNo = orderNo;
        this.qrCode = qrCode;
    }
    @Override
    protected Map getRequestMap() {
        Map<String,Object> map = getRequest();
        map.put("orderNo",orderNo);
        map.put("qrCode",qrCode);
        return map;
    }
}
