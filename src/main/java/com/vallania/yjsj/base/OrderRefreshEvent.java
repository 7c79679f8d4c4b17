/*
 * Event carrying an order item, a position and a type code, fixed at construction and read through
 * getters.
 */
package com.vallania.yjsj.base;

import com.vallania.yjsj.bean.OrdersItemInfo;

public class OrderRefreshEvent {

    private int postion=0;

    private OrdersItemInfo info;

    private int type;


    /**
     * Arguments are ordered item, position, type, and both numbers are plain ints.
     */
    public OrderRefreshEvent(OrdersItemInfo mInfo,int mpostion,int type) {
        this.postion=mpostion;
        this.info=mInfo;
        this.type=type;

    }


    public int getPostion() {
        return postion;
    }

    public OrdersItemInfo getInfo() {
        return info;
    }

    public int getType() {
        return type;
    }
}
