/*
 * Sends a CarType and a plate number; the constructor's carNo argument ends up under the
 * carPlateNo key.
 */
package com.vallania.yjsj.network.cmd;

import com.vallania.yjsj.utils.CarType;

import java.util.Map;

public class ApplyDirverCmd extends BaseCmd {

    private CarType type;
    private String carPlateNo;
    public ApplyDirverCmd(CarType type, String carNo){
        this.type = type;
        this.carPlateNo = carNo;
    }

    @Override
    protected Map getRequestMap() {

        Map<String,Object> map = getRequest();
        // The CarType object goes in unchanged and is only turned into JSON when the body is
        // built.
        map.put("type",type);
        map.put("carPlateNo",carPlateNo);

        return map;
    }
}
