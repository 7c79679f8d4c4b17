/*
 * Write-only request item naming one extra fee and its amount as a whole number.
 */
package com.vallania.yjsj.bean;

/**
 * One extra fee the driver adds to an order.
 */
public class AddExtraItemInfo {
    private String name;
    private int fee;

    public void setName(String name) {
        this.name = name;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }
}
