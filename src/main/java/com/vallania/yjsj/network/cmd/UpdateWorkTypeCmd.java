/*
 * Builds the request body that sets the vehicle type and the work type, sending the CarType under
 * the key "vehicleType".
 */
package com.vallania.yjsj.network.cmd;

import com.vallania.yjsj.utils.CarType;
import com.vallania.yjsj.utils.WorkType;

import java.util.Map;

public class UpdateWorkTypeCmd extends BaseCmd {
    CarType carType = null;
    WorkType workType = null;

    public UpdateWorkTypeCmd(CarType carType, WorkType workType) {
        this.carType = carType;
        this.workType = workType;
    }

    @Override
    protected Map getRequestMap() {
        Map<String, Object> map = getRequest();
        // Either enum may be null, and in that case a null entry is put into the map.
        map.put("vehicleType", carType);
        map.put("workType", workType);
        return map;
    }
}
