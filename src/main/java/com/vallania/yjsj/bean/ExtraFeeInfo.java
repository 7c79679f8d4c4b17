package com.vallania.yjsj.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One extra fee of an order (高速费, 停车费, 装卸费, 搬运费, 其他费).
 */
public class ExtraFeeInfo implements Serializable {
    private String name;
    private BigDecimal fee;

    public String getName() {
        return name;
    }

    public BigDecimal getFee() {
        return fee;
    }
}
