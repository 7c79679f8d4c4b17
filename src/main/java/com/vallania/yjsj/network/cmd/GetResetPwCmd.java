/*
 * Sends a body with the phone number as its only key, built in its own String-to-String map rather
 * than from getRequest.
 */
package com.vallania.yjsj.network.cmd;

import java.util.HashMap;
import java.util.Map;

public class GetResetPwCmd extends BaseCmd {

    private String phone = "";
    public GetResetPwCmd(String phone){
        this.phone = phone;
    }

    @Override
    protected Map getRequestMap() {
        Map<String,String> paramsMap = new HashMap<>();
        paramsMap.put("phone",phone);

        return paramsMap;
    }
}
