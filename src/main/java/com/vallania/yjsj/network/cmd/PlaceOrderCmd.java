/*
 * getRequestMap returns null, so getRequestBody hands null to Gson, and the JSON body becomes the
 * literal null.
 */
package com.vallania.yjsj.network.cmd;

import java.util.Map;

public class PlaceOrderCmd extends  BaseCmd {


    @Override
    protected Map getRequestMap() {
        return null;
    }
}
