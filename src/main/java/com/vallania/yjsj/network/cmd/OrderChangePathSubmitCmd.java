package com.vallania.yjsj.network.cmd;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vallania.yjsj.bean.OrderChangePathSubmitInfo;

import java.util.HashMap;
import java.util.Map;

public class OrderChangePathSubmitCmd extends BaseCmd{

    OrderChangePathSubmitInfo info;
    public OrderChangePathSubmitCmd(OrderChangePathSubmitInfo info){
        this.info = info;
    }
    @Override
    protected Map getRequestMap() {

        // The bean is flattened through a JSON round-trip so its fields become top-level body keys.
        Gson jsonBuilder = new Gson();
        String jsonStr = jsonBuilder.toJson(info);
        return new Gson().fromJson(jsonStr, new TypeToken<HashMap<String,Object>>(){}.getType());
    }
}
