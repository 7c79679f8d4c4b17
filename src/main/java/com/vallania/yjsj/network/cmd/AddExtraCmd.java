/*
 * Turns an AddExtraInfo bean into the request body by writing it to JSON and parsing that back
 * into a HashMap, so the bean's serialized fields become the top-level keys.
 */
package com.vallania.yjsj.network.cmd;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vallania.yjsj.bean.AddExtraInfo;

import java.util.HashMap;
import java.util.Map;

public class AddExtraCmd extends BaseCmd {

    private AddExtraInfo addExtraInfo = null;
    public AddExtraCmd(AddExtraInfo addExtraInfo){
        this.addExtraInfo = addExtraInfo;
    }

    @Override
    protected Map getRequestMap() {
        Gson jsonBuilder = new Gson();
        String jsonStr = jsonBuilder.toJson(addExtraInfo);
        // Gson parses numbers into an Object-typed map as Double, so an int field of 3 is sent as
        // 3.0.
        return new Gson().fromJson(jsonStr, new TypeToken<HashMap<String,Object>>(){}.getType());
    }
}
