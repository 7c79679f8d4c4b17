/*
 * Builds the request for uploading a user avatar; its body is just the map that getRequest
 * returns.
 */
package com.vallania.yjsj.network.cmd;

import java.util.Map;

/**
 * 上传用户头像
 */
public class UserPicCmd extends BaseCmd {
    private String token = "";

    public UserPicCmd(String token) {
        this.token = token;
    }

    @Override
    protected Map getRequestMap() {
        return getRequest();
    }
}
