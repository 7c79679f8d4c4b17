/*
 * Setter-only holder pairing an order number with its extra fee items; nothing in this class reads
 * them back.
 */
package com.vallania.yjsj.bean;

import java.util.ArrayList;
import java.util.List;

public class AddExtraInfo {

    String orderNo ="";
    private List<AddExtraItemInfo> extraFees =  new ArrayList<>();

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setExtraFees(List<AddExtraItemInfo> extraFees) {
        // Keeps the caller's list itself, not a copy, so later edits to that list show here, and
        // passing null replaces the empty default.
        this.extraFees = extraFees;
    }
}
