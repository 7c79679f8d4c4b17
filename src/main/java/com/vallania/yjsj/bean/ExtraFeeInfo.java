/*
 * Read-only extra fee of an order, a name with an int amount.
 */
package com.vallania.yjsj.bean;

import java.io.Serializable;

/**
 * One extra fee of an order (高速费, 停车费, 装卸费, 搬运费, 其他费), in whole yuan.
 */
public class ExtraFeeInfo implements Serializable {
    private String name;
    private int fee;

    public String getName() {
        return name;
    }

    public int getFee() {
        return fee;
    }
}
