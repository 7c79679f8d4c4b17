/*
 * Sends the token under the key value; a null token is left out, which makes the body {}.
 */
package com.vallania.yjsj.network.cmd;

import java.util.Map;

public class LogoutCmd extends BaseCmd {
    private String token = "";

    public LogoutCmd(String token){

        this.token = token;
    }
    @Override
    protected Map getRequestMap() {

        Map<String,Object> map = getRequest();
        map.put("value",token);

        return map;
    }

}
