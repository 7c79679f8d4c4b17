/*
 * Sends a phone number with channel fixed to UserType.DRIVER, so every body from this command
 * carries that same channel value.
 */
package com.vallania.yjsj.network.cmd;

import com.vallania.yjsj.utils.UserType;

import java.util.Map;

public class GetAccountInfoCmd extends BaseCmd {

    private String phone = "";
    public GetAccountInfoCmd(String phone){
        this.phone = phone;
    }

    @Override
    protected Map getRequestMap() {
        Map<String,Object> map = getRequest();
        map.put("phone",phone);
        map.put("channel", UserType.DRIVER);
        return map;
    }
}
