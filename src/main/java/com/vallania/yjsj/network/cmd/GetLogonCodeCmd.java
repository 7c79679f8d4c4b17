/*
 * Sends only the phone number, from a String-to-String map built here in place of getRequest,
 * which produces the same JSON.
 */
package com.vallania.yjsj.network.cmd;

import java.util.HashMap;
import java.util.Map;

public class GetLogonCodeCmd extends BaseCmd {

    private String phone = "";
    public GetLogonCodeCmd(String phone){
        this.phone = phone;
    }

    @Override
    protected Map getRequestMap() {
        Map<String,String> paramsMap = new HashMap<>();
        paramsMap.put("phone",phone);

        return paramsMap;
    }
}
