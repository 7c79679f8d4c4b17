/*
 * Sends only the channel, fixed at UserType.DRIVER, so every body from this command is the same.
 */
package com.vallania.yjsj.network.cmd;

import com.vallania.yjsj.utils.UserType;

import java.util.Map;

public class GetUserMsgCmd extends BaseCmd {


    private UserType channel = UserType.DRIVER; // 用户类型

    @Override
    protected Map getRequestMap() {

        Map<String,Object> map = getRequest();
        map.put("channel",channel);

        return map;

    }
}
