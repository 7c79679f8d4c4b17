/*
 * Groups an int total fee, a payment status and a list of extra fee items; only status has a
 * setter.
 */
package com.vallania.yjsj.bean;

import com.google.gson.annotations.SerializedName;
import com.vallania.yjsj.utils.PaymentStatus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExtraPayment implements Serializable {

    @SerializedName("totalFee")
    private int totalFee = 0;

    @SerializedName("status")
    private PaymentStatus status = null;

    @SerializedName("extraFees")
    private List<ExtraFeeInfo> extraFees = new ArrayList<>();

    public int getTotalFee() {
        return totalFee;
    }

    public PaymentStatus getStatus() {
        return status;
    }

    public void setStatus(PaymentStatus status) {
        this.status = status;
    }

    /**
     * Returns the stored list itself, so callers that edit it change this object; it starts empty,
     * not null.
     */
    public List<ExtraFeeInfo> getExtraFees() {
        return extraFees;
    }
}
