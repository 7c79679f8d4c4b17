/*
 * Sends a name and an ID card number as the body's two keys.
 */
package com.vallania.yjsj.network.cmd;

import java.util.Map;

public class ApplyCitizenCmd extends BaseCmd {

    private String name;
    private String idCardNum;

    public ApplyCitizenCmd(String name, String idCardNum){
        this.name = name;
        this.idCardNum = idCardNum;
    }
    /**
     * Both fields stay null here, and Gson's default settings leave out null map entries, so the
     * body is {}.
     */
    public ApplyCitizenCmd(){
    }

    @Override
    protected Map getRequestMap() {

        Map<String,Object> map = getRequest();
        map.put("name",name);
        map.put("idCardNum",idCardNum);

        return map;
    }
}
