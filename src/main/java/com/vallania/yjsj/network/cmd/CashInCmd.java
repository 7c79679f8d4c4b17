/*
 * Sends a BigDecimal amount under applyAmout, plus an integer id and an integer type.
 */
package com.vallania.yjsj.network.cmd;

import java.math.BigDecimal;
import java.util.Map;

public class CashInCmd extends BaseCmd {

    private BigDecimal applyAmout;
    private int id;
    private int type;

    public CashInCmd(BigDecimal applyAmout,int id,int type){
        this.applyAmout = applyAmout;
        this.id = id;
        this.type = type;
    }

    @Override
    protected Map getRequestMap() {

        Map<String,Object> map = getRequest();
        // Gson writes a BigDecimal as a JSON number from its string form, so 12.50 goes out as
        // 12.50 without rounding.
        map.put("applyAmout",applyAmout);
        map.put("id",id);
        map.put("type",type);

        return map;
    }
}
