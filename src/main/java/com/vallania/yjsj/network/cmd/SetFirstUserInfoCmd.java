/*
 * Turns a SetUserInfo bean into a request map through a Gson round trip: the bean is written to
 * JSON and then read back as a HashMap of its fields. Unlike the paged commands, this map does not
 * start from getRequest(), so it holds only the bean's own fields.
 */
package com.vallania.yjsj.network.cmd;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vallania.yjsj.bean.SetUserInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Body of the first-time setup calls (setUserinfo, setUserinfoWithPwd): the SetUserInfo bean
 * flattened into top-level keys.
 */
public class SetFirstUserInfoCmd extends BaseCmd {

    private SetUserInfo setUserInfo = null;
    public SetFirstUserInfoCmd(SetUserInfo setUserInfo){
        this.setUserInfo = setUserInfo;
    }

    @Override
    protected Map getRequestMap() {
        Gson jsonBuilder = new Gson();
        // Gson's default settings leave out null fields, so unset bean fields do not appear in the
        // body.
        String jsonStr = jsonBuilder.toJson(setUserInfo);
        // When read into Object values, JSON numbers come back as Double, so an int field of 3 is
        // sent as 3.0. A null bean serializes to "null" and this returns null.
        return new Gson().fromJson(jsonStr, new TypeToken<HashMap<String,Object>>(){}.getType());
    }
}
