/*
 * Sends only the order number; if null is passed in, it replaces the empty default, and Gson then
 * leaves the key out.
 */
package com.vallania.yjsj.network.cmd;

import java.util.Map;

public class ChangePathDetailCmd extends BaseCmd {
    private String orderNo = "";

    public ChangePathDetailCmd(String orderno){
        this.orderNo = orderno;
    }

    @Override
    protected Map getRequestMap(){

        Map<String,Object> map = getRequest();
        map.put("orderNo",orderNo);

        return map;
    }

}
