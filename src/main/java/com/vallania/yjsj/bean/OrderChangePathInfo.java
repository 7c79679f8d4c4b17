/*
 * Mutable record of an order number, an appointment time, a vehicle type, one ship and one receive
 * AddressInfo, and wlOrderNo, each with a plain getter and setter.
 */
package com.vallania.yjsj.bean;

import java.io.Serializable;

public class OrderChangePathInfo implements Serializable {

    private String orderNo;

    private String aptTime;

    /**
     * A String here, where MyDeliveryInfo uses CarType, so any conversion between the two is left
     * to callers.
     */
    private String vehicleType;

    /**
     * Holds a single AddressInfo despite the plural name, as does receiveAddresses; both are null
     * until set.
     */
    private AddressInfo shipAddresses;

    private AddressInfo receiveAddresses;

    private String wlOrderNo;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getAptTime() {
        return aptTime;
    }

    public void setAptTime(String aptTime) {
        this.aptTime = aptTime;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public AddressInfo getShipAddresses() {
        return shipAddresses;
    }

    public void setShipAddresses(AddressInfo shipAddresses) {
        this.shipAddresses = shipAddresses;
    }

    public AddressInfo getReceiveAddresses() {
        return receiveAddresses;
    }

    public void setReceiveAddresses(AddressInfo receiveAddresses) {
        this.receiveAddresses = receiveAddresses;
    }

    public String getWlOrderNo() {
        return wlOrderNo;
    }

    public void setWlOrderNo(String wlOrderNo) {
        this.wlOrderNo = wlOrderNo;
    }
}
