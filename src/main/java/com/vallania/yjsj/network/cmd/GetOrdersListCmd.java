/*
 * Flattens a GetOrderListInfo bean into the body by a JSON round-trip. Along the way it logs the
 * intermediate JSON at debug level under the tag GetOrdersListCmd.
 */
package com.vallania.yjsj.network.cmd;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vallania.yjsj.bean.GetOrderListInfo;

import java.util.HashMap;
import java.util.Map;

public class GetOrdersListCmd extends BaseCmd {


    GetOrderListInfo getOrderListInfo;
    public GetOrdersListCmd(GetOrderListInfo getOrderListInfo){

        this.getOrderListInfo = getOrderListInfo;

    }

    @Override
    protected Map getRequestMap() {

        Gson jsonBuilder = new Gson();
        String jsonStr = jsonBuilder.toJson(getOrderListInfo);
        // The logged text comes before the reparse, so a numeric field of 1 is logged as 1 but
        // sent as 1.0, because Gson reads numbers back as Double.
        Log.d("GetOrdersListCmd",jsonStr);

        // Parsing back into a HashMap makes the bean's fields the top-level body keys.
        return new Gson().fromJson(jsonStr, new TypeToken<HashMap<String,Object>>(){}.getType());

    }
}
