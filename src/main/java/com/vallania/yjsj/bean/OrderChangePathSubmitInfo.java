/*
 * Write-only request body for changing where an order is delivered. Every field is filled through
 * its setter and nothing is read back.
 */
package com.vallania.yjsj.bean;

/**
 * Body of a route change: the new receive address and its distance in metres.
 */
public class OrderChangePathSubmitInfo {
    private String city;
    private String province;
    /**
     * A whole number of metres, so a fractional distance must be rounded before it is set.
     */
    private int distance;
    private String orderNo;
    private AddressInfo receiveAddresses;
    private String wlOrderNo;

    public void setCity(String city) {
        this.city = city;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setReceiveAddresses(AddressInfo receiveAddresses) {
        this.receiveAddresses = receiveAddresses;
    }

    public void setWlOrderNo(String wlOrderNo) {
        this.wlOrderNo = wlOrderNo;
    }
}
