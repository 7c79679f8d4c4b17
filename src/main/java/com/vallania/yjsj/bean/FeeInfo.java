/*
 * Plain holder of fee figures: distance as a float, service rate as a double, and each amount,
 * start figure and unit price as an int, each with a getter and setter. Nothing here derives one
 * value from another, so totals match their parts only as far as the setters are called with
 * consistent values.
 */
package com.vallania.yjsj.bean;

import java.io.Serializable;

public class FeeInfo implements Serializable {

    private float distance;
    /**
     * A double beside int fees, so any fee computed from this rate has to be converted to an int
     * before setServiceFee or setTotalFee.
     */
    private double serviceRate;
    private int serviceFee;
    private int totalFee;
    private int overDisFee;

    private int driverFee;
    private int startFee;
    private int startKm;
    private int unitPrice;

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public double getServiceRate() {
        return serviceRate;
    }

    public void setServiceRate(double serviceRate) {
        this.serviceRate = serviceRate;
    }

    public int getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(int totalFee) {
        this.totalFee = totalFee;
    }

    public int getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(int serviceFee) {
        this.serviceFee = serviceFee;
    }

    public int getDriverFee() {
        return driverFee;
    }

    public void setDriverFee(int driverFee) {
        this.driverFee = driverFee;
    }

    public int getStartFee() {
        return startFee;
    }

    public void setStartFee(int startFee) {
        this.startFee = startFee;
    }

    public int getStartKm() {
        return startKm;
    }

    public void setStartKm(int startKm) {
        this.startKm = startKm;
    }

    public int getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(int unitPrice) {
        this.unitPrice = unitPrice;
    }

    public int getOverDisFee() {
        return overDisFee;
    }

    public void setOverDisFee(int overDisFee) {
        this.overDisFee = overDisFee;
    }
}
