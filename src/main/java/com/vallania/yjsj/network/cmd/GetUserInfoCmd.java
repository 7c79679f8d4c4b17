/*
 * Sends the constructor's token under the key value, the same body shape LogoutCmd builds.
 */
package com.vallania.yjsj.network.cmd;

import java.util.Map;

public class GetUserInfoCmd extends BaseCmd {

    private String token = "";
    public GetUserInfoCmd(String token){
        this.token = token;
    }

    @Override
    protected Map getRequestMap() {

        Map<String,Object> map = getRequest();
        map.put("value",token);

        return map;
    }
}
