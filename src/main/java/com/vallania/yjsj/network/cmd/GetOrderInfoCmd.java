/*
 * Sends an order number and an OrderStatus together with the current coordinates held by
 * LocationService.
 */
package com.vallania.yjsj.network.cmd;

import com.vallania.yjsj.service.LocationService;
import com.vallania.yjsj.utils.OrderStatus;

import java.util.Map;

public class GetOrderInfoCmd extends BaseCmd {

        private String orderNo = "";
        private OrderStatus orderStatus = null;

       public GetOrderInfoCmd(String orderno,OrderStatus orderStatus){
           this.orderNo = orderno;
           this.orderStatus = orderStatus;
       }

    @Override
    protected Map getRequestMap() {

           Map<String,Object> map = getRequest();
           map.put("orderNo",orderNo);
           // The status goes out under the key type, whereas CancelOrderCmd sends its status under
           // status.
           map.put("type",orderStatus);
        // Read when the body is built, so each send carries the coordinates held at that moment.
        map.put("latY", LocationService.LatY);
        map.put("lngX", LocationService.lngX);
        return map;
    }
}
