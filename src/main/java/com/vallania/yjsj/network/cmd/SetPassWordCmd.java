/*
 * Builds a password-change request body that holds only the new password under "password", with no
 * SMS code.
 */
package com.vallania.yjsj.network.cmd;

import java.util.Map;

/**
 * 直接修改密码
 */
public class SetPassWordCmd extends BaseCmd {
    private String passw = "";

    public SetPassWordCmd(String passw) {
        this.passw = passw;
    }

    @Override
    protected Map getRequestMap() {
        Map<String, Object> request =getRequest();
        request.put("password", passw);
        return request;
    }

}
