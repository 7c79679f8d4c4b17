/*
 * Sends channel as the fixed string "B", whereas GetUserMsgCmd sends a UserType value.
 */
package com.vallania.yjsj.network.cmd;

import java.util.Map;

public class ReadUserMsgCmd extends BaseCmd {

    private String channel = "B";

    @Override
    protected Map getRequestMap() {

        Map<String,Object> map = getRequest();
        map.put("channel",channel);

        return map;

    }
}
