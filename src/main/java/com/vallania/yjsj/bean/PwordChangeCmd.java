/*
 * Builds a password change request: getRequestMap takes the map from BaseCmd's getRequest and adds
 * the new and old passwords under the newPassword and oldPassword keys.
 */
package com.vallania.yjsj.bean;

import com.vallania.yjsj.network.cmd.BaseCmd;

import java.util.Map;

public class PwordChangeCmd extends BaseCmd {

    private String newPwd="";
    private String oldPwd = "";



    public PwordChangeCmd(String newPwd,String oldPwd) {
        this.newPwd = newPwd;
        this.oldPwd = oldPwd;
    }


    @Override
    protected Map getRequestMap() {
        Map request = getRequest();
        request.put("newPassword", newPwd);
        request.put("oldPassword", oldPwd);
        return request;
    }
}
