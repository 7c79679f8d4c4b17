/*
 * Sends an order number, status, cancel reason and tags, together with the device coordinates and
 * a user type.
 */
package com.vallania.yjsj.network.cmd;

import com.vallania.yjsj.service.LocationService;
import com.vallania.yjsj.utils.OrderStatus;
import com.vallania.yjsj.utils.UserType;

import java.util.Map;

public class CancelOrderCmd extends BaseCmd {
    private String orderNo = "";
    private OrderStatus status = null;
    private String cancelReason = "";
    private String tags = "";
    /**
     * Fixed at DRIVER; no constructor changes it.
     */
    private UserType userType = UserType.DRIVER;

    public CancelOrderCmd(String orderno,OrderStatus status,String cancelReason,String tags){
        this.orderNo = orderno;
        this.status = status;
        this.cancelReason = cancelReason;
        this.tags = tags;
    }

    @Override
    protected Map getRequestMap(){

        Map<String,Object> map = getRequest();
        map.put("orderNo",orderNo);
        map.put("status",status);
        map.put("cancelReason",cancelReason);
        map.put("tags",tags);
        // These static LocationService values are read each time the body is built, not when the
        // command is created. The coordinates sent are therefore those held at that moment.
        map.put("latY", LocationService.LatY);
        map.put("lngX", LocationService.lngX);
        map.put("userType",userType);

        return map;
    }
}
