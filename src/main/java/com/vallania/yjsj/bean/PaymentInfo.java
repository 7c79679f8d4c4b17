/*
 * Holds an order's fee breakdown as BigDecimal amounts, plus payment status and distance figures.
 * Each fee getter, including startKm, turns null into zero and otherwise rounds up to one decimal
 * without altering the stored value. For example, 12.31 reads as 12.4, 12.30 as 12.3, and -1.21 as
 * -1.3, since ROUND_UP moves away from zero. status, distance, totalKm and overKm come back
 * unchanged.
 */
package com.vallania.yjsj.bean;

import com.google.gson.annotations.SerializedName;
import com.vallania.yjsj.utils.PaymentStatus;

import java.io.Serializable;
import java.math.BigDecimal;

public class PaymentInfo implements Serializable {

    @SerializedName("startFee")
    private  BigDecimal startFee=null;

    @SerializedName("totalFee")
    private BigDecimal totalFee=null;

    @SerializedName("driverFee")
    private BigDecimal driverFee=null;

    @SerializedName("serviceFee")
    private BigDecimal serviceFee=null;

    @SerializedName("tipFee")
    private BigDecimal tipFee=null;

    @SerializedName("overDisFee")
    private BigDecimal overDisFee=null;

    @SerializedName("startKm")
    private BigDecimal startKm=null;
    /**
     * No initial value, so status stays null when nothing sets it.
     */
    @SerializedName("status")
    private PaymentStatus status;
    /**
     * distance, totalKm and overKm carry no annotation and are keyed by field name. The two km
     * strings have getters only.
     */
    private float distance;
    private String totalKm;
    private String overKm;

    public BigDecimal getStartFee() {
        // The null case returns scale 0, so it prints as 0, while a stored zero prints as 0.0.
        // BigDecimal.equals treats these two as different, and compareTo treats them as equal.
        return startFee==null?new BigDecimal(0):startFee.setScale(1, BigDecimal.ROUND_UP);
    }

    public void setStartFee(BigDecimal startFee) {
        this.startFee = startFee;
    }

    public BigDecimal getTotalFee() {
        return totalFee==null?new BigDecimal(0):totalFee.setScale(1, BigDecimal.ROUND_UP);
    }

    public void setTotalFee(BigDecimal totalFee) {
        this.totalFee = totalFee;
    }

    public BigDecimal getDriverFee() {
        return driverFee==null?new BigDecimal(0):driverFee.setScale(1, BigDecimal.ROUND_UP);
    }

    public void setDriverFee(BigDecimal driverFee) {
        this.driverFee = driverFee;
    }


    public BigDecimal getServiceFee() {
        return serviceFee==null?new BigDecimal(0):serviceFee.setScale(1, BigDecimal.ROUND_UP);
    }

    public void setServiceFee(BigDecimal serviceFee) {
        this.serviceFee = serviceFee;
    }

    public BigDecimal getTipFee() {
        return tipFee==null?new BigDecimal(0):tipFee.setScale(1, BigDecimal.ROUND_UP);
    }

    public void setTipFee(BigDecimal tipFee) {
        this.tipFee = tipFee;
    }


    public BigDecimal getOverDisFee() {
        return overDisFee==null?new BigDecimal(0):overDisFee.setScale(1, BigDecimal.ROUND_UP);
    }

    public void setOverDisFee(BigDecimal overDisFee) {
        this.overDisFee = overDisFee;
    }

    public BigDecimal getStartKm() {
        return startKm==null?new BigDecimal(0):startKm.setScale(1, BigDecimal.ROUND_UP);
    }



    public void setStartKm(BigDecimal startKm) {
        this.startKm = startKm;
    }



    public PaymentStatus getStatus() {
        return status;
    }

    public void setStatus(PaymentStatus status) {
        this.status = status;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public String getTotalKm() {
        return totalKm;
    }

    public String getOverKm() {
        return overKm;
    }
}
