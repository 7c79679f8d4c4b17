/*
 * Sends a phone number and an integer value as the body's two keys.
 */
package com.vallania.yjsj.network.cmd;

import java.util.Map;

public class BankCardUnbindCmd extends BaseCmd {

    private String phone;
    private int value;


    @Override
    protected Map getRequestMap() {

        Map<String,Object> map = getRequest();
        // Because value is an int, it is always written, even when 0; a null phone is left out by
        // Gson.
        map.put("value",value);
        map.put("phone",phone);

        return map;

    }

    public BankCardUnbindCmd(String phone,int value){

        this.phone = phone;
        this.value = value;
    }
}
