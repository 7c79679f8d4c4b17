/*
 * Sends the type, which is always DRIVER because nothing here changes it; Gson writes this enum by
 * name, giving {"type":"DRIVER"}.
 */
package com.vallania.yjsj.network.cmd;

import java.util.Map;

public class GetPromotionCmd extends BaseCmd {

    public enum PromotionType{
        USER,
        DRIVER
    }

    private PromotionType type = PromotionType.DRIVER;

    @Override
    protected Map getRequestMap() {

        Map<String,Object> map = getRequest();
        map.put("type",type);

        return map;

    }
}
