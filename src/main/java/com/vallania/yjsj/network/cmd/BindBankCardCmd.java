/*
 * Flattens a BindBankCardInfo bean into the body: it is written to JSON and parsed back into a
 * HashMap keyed by the bean's serialized field names.
 */
package com.vallania.yjsj.network.cmd;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vallania.yjsj.bean.BindBankCardInfo;

import java.util.HashMap;
import java.util.Map;

public class BindBankCardCmd extends BaseCmd {

    private BindBankCardInfo bindBankCardInfo = null;
    public BindBankCardCmd(BindBankCardInfo bindBankCardInfo){
        this.bindBankCardInfo = bindBankCardInfo;
    }

    @Override
    protected Map getRequestMap() {
        Gson jsonBuilder = new Gson();
        String jsonStr = jsonBuilder.toJson(bindBankCardInfo);
        // Numeric fields come back as Double, so an int of 6 is sent as 6.0.
        return new Gson().fromJson(jsonStr, new TypeToken<HashMap<String,Object>>(){}.getType());
    }
}
