/*
 * Holds the fields of one notification: message type, title, URL, sound, an order-change status,
 * an order number and an order status. Only orderStatus, orderNo and sound have setters; the other
 * fields can only be read here.
 */
package com.vallania.yjsj.bean;

import com.vallania.yjsj.utils.OrderChangeStatus;
import com.vallania.yjsj.utils.OrderStatus;

import java.io.Serializable;

public class NotificationInfo implements Serializable {

    private String msgType;

    private String title;

    private String url;

    private String sound;

    private OrderChangeStatus orderChangeStatus;

    private String orderNo;

    public OrderStatus getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(OrderStatus orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * Declared after its accessors, which Java allows; the field is null unless it is set.
     */
    private OrderStatus orderStatus;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }


    public String getMsgType() {
        return msgType;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public OrderChangeStatus getOrderChangeStatus() {
        return orderChangeStatus;
    }

    public String getSound() {
        return sound;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }
}
