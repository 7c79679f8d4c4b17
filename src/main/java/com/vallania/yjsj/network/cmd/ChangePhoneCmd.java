/*
 * Sends a code and a phone number as the body's two keys. The constructor takes code first, then
 * phone, and callers must keep that order because both are Strings.
 */
package com.vallania.yjsj.network.cmd;

import java.util.Map;

public class ChangePhoneCmd extends BaseCmd {


    private String code;
    private String phone;

    public ChangePhoneCmd(String code,String phone){

        this.code = code;
        this.phone = phone;
    }

    @Override
    protected Map getRequestMap() {

        Map<String,Object> map = getRequest();
        map.put("code",code);
        map.put("phone",phone);

        return map;
    }
}
