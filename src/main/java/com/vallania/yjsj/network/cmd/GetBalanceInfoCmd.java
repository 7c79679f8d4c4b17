/*
 * Sends a single integer id; as an int it is always written, 0 included.
 */
package com.vallania.yjsj.network.cmd;

import java.util.Map;

public class GetBalanceInfoCmd extends BaseCmd {

    private int id = 0;
    public GetBalanceInfoCmd(int id){
        this.id = id;
    }
    @Override
    protected Map getRequestMap() {

        Map<String,Object> map = getRequest();
        map.put("id",id);

        return map;

    }
}
