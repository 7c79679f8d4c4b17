/*
 * Sends a code, a phone and a prePhone. All three are Strings, so arguments passed out of the
 * constructor's code, phone, prePhone order still compile but land under the wrong keys.
 */
package com.vallania.yjsj.network.cmd;

import java.util.Map;

public class ChangePhoneNewCmd extends BaseCmd {
    private String code;
    private String phone;
    private String prePhone;

    public ChangePhoneNewCmd(String code,String phone,String prePhone){

        this.code = code;
        this.phone = phone;
        this.prePhone = prePhone;
    }

    @Override
    protected Map getRequestMap() {

        Map<String,Object> map = getRequest();
        map.put("code",code);
        map.put("phone",phone);
        map.put("prePhone",prePhone);

        return map;
    }
}
