/*
 * Sends the constructor's ticket under the generic key value, the body's only key; a null ticket
 * leaves the body empty.
 */
package com.vallania.yjsj.network.cmd;

import java.util.Map;

public class CheckCitizenStateCmd extends BaseCmd {

    private String value= "";

    public CheckCitizenStateCmd(String ticket){

        this.value = ticket;
    }
    @Override
    protected Map getRequestMap() {
        Map<String,Object> map = getRequest();
        map.put("value",value);

        return map;
    }
}
