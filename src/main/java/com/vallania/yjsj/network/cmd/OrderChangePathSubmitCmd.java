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

        Map map = getRequest();
        Map<String,Object> map2 = map;

        // The bean is flattened through a JSON round-trip so its fields become top-level body
        // keys; the map from getRequest goes unused.
        Gson jsonBuilder = new Gson();
        String jsonStr = jsonBuilder.toJson(info);
        map2 = new Gson().fromJson(jsonStr, new TypeToken<HashMap<String,Object>>(){}.getType());

        return map2;
    }
}
