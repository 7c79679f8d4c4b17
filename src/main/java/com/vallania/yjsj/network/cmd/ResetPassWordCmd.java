/*
 * Builds the request body for resetting a password with an SMS code. The new password sits at the
 * top level, while the phone number and the code are nested together in their own map under the
 * key "smsCode".
 */
package com.vallania.yjsj.network.cmd;

import java.util.HashMap;
import java.util.Map;

/**
 * 验证码修改密码请求
 */
public class ResetPassWordCmd extends BaseCmd {
    private String phone = "";
    private String code = "";
    private String passw = "";

    public ResetPassWordCmd(String phone, String code, String passw) {
        this.phone = phone;
        this.code = code;
        this.passw = passw;
    }

    @Override
    protected Map getRequestMap() {
        // Entries are added on top of whatever map getRequest returns, so the keys set here sit
        // beside any it already holds.
        Map<String, Object> request =getRequest();
        Map<String, Object> smsmap = new HashMap<>();
        smsmap.put("code", code);
        smsmap.put("phone", phone);
        request.put("password", passw);
        request.put("smsCode", smsmap);
        return request;
    }
}
