/*
 * Turns an UpdateUserInfo bean into a request map through a Gson round trip, holding only the
 * bean's fields and none from getRequest().
 */
package com.vallania.yjsj.network.cmd;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vallania.yjsj.bean.UpdateUserInfo;

import java.util.HashMap;
import java.util.Map;

public class SetUserInfoCmd extends BaseCmd {

    private UpdateUserInfo updateUserInfo = null;

    public SetUserInfoCmd(UpdateUserInfo updateUserInfo) {
        this.updateUserInfo = updateUserInfo;
    }

    /**
     * The bean's fields become the body keys; null fields are left out.
     */
    @Override
    protected Map getRequestMap() {
        String jsonStr = new Gson().toJson(updateUserInfo);
        // Numbers become Double in the map, for example 2 becomes 2.0. A null bean gives the JSON
        // "null" and a null map.
        return new Gson().fromJson(jsonStr, new TypeToken<HashMap<String, Object>>() {
        }.getType());
    }
}
